// Stand-in for Minecraft's Items (class_1802).
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8107 = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", "arrow"), new class_1792(new class_1792.class_1793()));
}
