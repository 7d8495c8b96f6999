// Stand-in for Minecraft's ArrowEntity (class_1667): velocity, damage and crit; it does not fly.
package net.minecraft;

public class class_1667 extends class_1297 {
    double damage = 2;
    boolean critical;
    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 shotFrom) { this(world, owner); }
    public class_1667(class_1937 world, class_1309 owner) {
        super(class_1299.ARROW, world);
        class_243 eye = owner.method_33571();
        method_5808(eye.field_1352, eye.field_1351 - 0.1, eye.field_1350, owner.yaw, owner.pitch);
    }
    /**
     * Divergence is ignored, so there is no random spread as in Minecraft.
     */
    public void method_7485(double vx, double vy, double vz, float speed, float divergence) { velocity = new class_243(vx, vy, vz).method_1029().method_1021(speed); }
    public void method_7438(double damage) { this.damage = damage; }
    public void method_7439(boolean critical) { this.critical = critical; }
    @Override public String describe() { return super.describe() + ", damage " + damage + ", crit " + critical; }
}
