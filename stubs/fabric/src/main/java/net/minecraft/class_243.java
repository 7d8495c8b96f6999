// Stand-in for Minecraft's Vec3d (class_243).
package net.minecraft;

public class class_243 {
    public final double field_1352, field_1351, field_1350;
    public class_243(double x, double y, double z) { field_1352 = x; field_1351 = y; field_1350 = z; }
    public class_243 method_1019(class_243 o) { return new class_243(field_1352 + o.field_1352, field_1351 + o.field_1351, field_1350 + o.field_1350); }
    public class_243 method_1020(class_243 o) { return method_1019(o.method_1021(-1)); }
    public class_243 method_1021(double f) { return new class_243(field_1352 * f, field_1351 * f, field_1350 * f); }
    public double method_1026(class_243 o) { return field_1352 * o.field_1352 + field_1351 * o.field_1351 + field_1350 * o.field_1350; }
    public double method_1027() { return method_1026(this); }
    public class_243 method_1029() { double l = Math.sqrt(method_1027()); return l < 1.0E-4 ? new class_243(0, 0, 0) : method_1021(1 / l); }
    /**
     * Prints each coordinate to one decimal, separated by spaces; Minecraft's Vec3d prints full
     * values in parentheses.
     */
    @Override public String toString() { return String.format("%.1f %.1f %.1f", field_1352, field_1351, field_1350); }
}
