// Stand-in for Minecraft's BlockState.
package net.minecraft.world.level.block.state;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;

public class BlockState {
	public static final BlockState AIR = new BlockState("air", 0);
	final String name;
	final float hardness;
	final Set<TagKey> tags;
	public BlockState(String name, float hardness, TagKey... tags) { this.name = name; this.hardness = hardness; this.tags = Set.of(tags); }
	public boolean is(TagKey tag) { return tags.contains(tag); }
	/**
	 * Only the shared AIR instance counts as air.
	 */
	public boolean isAir() { return this == AIR; }
	public float getDestroySpeed(Level level, BlockPos pos) { return hardness; }
	public String toString() { return name; }
}
