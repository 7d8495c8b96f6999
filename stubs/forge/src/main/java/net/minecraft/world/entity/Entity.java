// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraftforge.fml.loading.ForgeLauncher;

public class Entity {
	static int nextId = 1;
	final int id = nextId++;
	final EntityType<?> type;
	final CompoundTag persistentData = new CompoundTag();
	Level level;
	Vec3 position = Vec3.ZERO;
	float yRot, xRot;
	int remainingFireTicks;
	boolean removed;
	public int tickCount;
	public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }
	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	/**
	 * Shares the level's random rather than a per-entity one as in Minecraft.
	 */
	public Random getRandom() { return level.random; }
	/**
	 * Derived from the entity id, so it repeats across runs, where Minecraft gives each entity a
	 * random UUID.
	 */
	public UUID getUUID() { return new UUID(0, id); }
	public CompoundTag getPersistentData() { return persistentData; }
	public Vec3 position() { return position; }
	public double getX() { return position.x; }
	public double getY() { return position.y; }
	public double getZ() { return position.z; }
	public float getYRot() { return yRot; }
	public float getXRot() { return xRot; }
	public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
	protected double eyeHeight() { return type.height() * 0.85; }
	public Vec3 getEyePosition() { return position.add(new Vec3(0, eyeHeight(), 0)); }
	public Vec3 getViewVector(float partialTick) {
		double yaw = Math.toRadians(yRot), pitch = Math.toRadians(xRot);
		return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}
	public Vec3 getLookAngle() { return getViewVector(1.0F); }
	public AABB getBoundingBox() { return new AABB(getX() - type.width() / 2, getY(), getZ() - type.width() / 2, getX() + type.width() / 2, getY() + type.height(), getZ() + type.width() / 2); }
	public double distanceToSqr(Entity other) { return position.distanceToSqr(other.position); }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public void igniteForTicks(int ticks) {
		remainingFireTicks = Math.max(remainingFireTicks, ticks);
		ForgeLauncher.print("[fire] " + this + " burns for " + remainingFireTicks + " ticks");
	}
	public boolean isAlive() { return !removed; }
	public boolean isRemoved() { return removed; }
	public void discard() { removed = true; level.entities.remove(this); }
	public void changeDimension(Level to, double x, double y, double z) { level.entities.remove(this); level = to; setPos(x, y, z); to.entities.add(this); }
	/**
	 * Fire only counts down here; unlike Minecraft, burning deals no damage.
	 */
	public void tick() { tickCount++; if (remainingFireTicks > 0) remainingFireTicks--; }
	public String toString() { return type + " #" + id; }
}
