// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraft.world.scores.Scoreboard;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.fml.loading.ForgeLauncher;

public class Level {
	public static final ResourceLocation OVERWORLD = ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"), END = ResourceLocation.fromNamespaceAndPath("minecraft", "the_end");
	public final List<Entity> entities = new ArrayList<>();
	/**
	 * A fixed seed, so every run draws the same random values.
	 */
	public final Random random = new Random(42);
	final Map<BlockPos, BlockState> blocks = new HashMap<>();
	final ResourceLocation dimension;
	final boolean clientSide;
	final Scoreboard scoreboard;
	public Level(ResourceLocation dimension, boolean clientSide, Scoreboard scoreboard) { this.dimension = dimension; this.clientSide = clientSide; this.scoreboard = scoreboard; }
	public ResourceLocation dimension() { return dimension; }
	public boolean isClientSide() { return clientSide; }
	public Scoreboard getScoreboard() { return scoreboard; }
	public DamageSources damageSources() { return new DamageSources(); }
	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, BlockState.AIR); }
	public void setBlock(BlockPos pos, BlockState state) { blocks.put(pos, state); }
	/**
	 * The drop flag and breaker are ignored; the block is only removed and printed.
	 */
	public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity breaker) {
		BlockState state = blocks.remove(pos);
		if (state != null) ForgeLauncher.print("[block] " + state + " broken at " + pos);
		return state != null;
	}
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }
	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(e -> type.isInstance(e) && e.getBoundingBox().intersects(box)).map(type::cast).filter(filter).toList();
	}
	public boolean addFreshEntity(Entity entity) {
		if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, false))) return false;
		entities.add(entity);
		ForgeLauncher.print("[entity] " + entity + " added at " + entity.position());
		return true;
	}
	/**
	 * Nothing is damaged or broken here: the explosion only fires ExplosionEvent.Start and, unless
	 * canceled, prints a line.
	 */
	public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
		Explosion explosion = new Explosion(source);
		if (!MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Start(this, explosion))) ForgeLauncher.print("[explosion] by " + source + " at " + new Vec3(x, y, z) + ", power " + ForgeLauncher.num(radius));
		return explosion;
	}

	public enum ExplosionInteraction { NONE, MOB }
}
