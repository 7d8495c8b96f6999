// Stand-in for Minecraft's BlockTags (class_3481): the ore tags the mod tests.
package net.minecraft;

public final class class_3481 {
    public static final class_6862 field_28989 = new class_6862("diamond_ores");
    public static final class_6862 field_29194 = new class_6862("emerald_ores");
    public static final class_6862 field_23062 = new class_6862("gold_ores");
    public static final class_6862 field_28988 = new class_6862("iron_ores");
    public static final class_6862 field_29195 = new class_6862("copper_ores");
    public static final class_6862 field_29193 = new class_6862("coal_ores");
}
