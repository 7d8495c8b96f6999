// Stand-in for Minecraft's BlockState (class_2680): a named block with a hardness and its tag.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
    public static final Map<String, class_2680> BY_NAME = new LinkedHashMap<>();
    public static final class_2680 AIR = add("air", 0, null);
    static {
        add("stone", 1.5f, null); add("dirt", 0.5f, null); add("bedrock", -1, null);
        add("diamond_ore", 3, class_3481.field_28989); add("emerald_ore", 3, class_3481.field_29194);
        add("gold_ore", 3, class_3481.field_23062); add("iron_ore", 3, class_3481.field_28988);
        add("copper_ore", 3, class_3481.field_29195); add("coal_ore", 3, class_3481.field_29193);
    }
    public final String name;
    private final float hardness;
    private final class_6862 tag;
    private class_2680(String name, float hardness, class_6862 tag) { this.name = name; this.hardness = hardness; this.tag = tag; }
    private static class_2680 add(String name, float hardness, class_6862 tag) { class_2680 s = new class_2680(name, hardness, tag); BY_NAME.put(name, s); return s; }
    /**
     * Each state carries at most one tag, so only that exact tag matches; Minecraft checks the
     * block's full tag membership.
     */
    public boolean method_26164(class_6862 tag) { return tag.equals(this.tag); }
    public boolean method_26215() { return this == AIR; }
    public float method_26214(class_1937 world, class_2338 pos) { return hardness; }
}
