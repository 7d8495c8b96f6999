// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

public class BlockTags {
	public static final TagKey DIAMOND_ORES = new TagKey("diamond_ores"), EMERALD_ORES = new TagKey("emerald_ores"), GOLD_ORES = new TagKey("gold_ores");
	public static final TagKey IRON_ORES = new TagKey("iron_ores"), COPPER_ORES = new TagKey("copper_ores"), COAL_ORES = new TagKey("coal_ores");
}
