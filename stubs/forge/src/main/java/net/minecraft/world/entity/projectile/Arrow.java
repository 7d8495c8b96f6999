// Stand-in for Minecraft's Arrow.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Arrow extends Entity {
	Vec3 velocity = Vec3.ZERO;
	double baseDamage = 2.0;
	boolean crit;
	public Arrow(Level level, LivingEntity owner, ItemStack pickup, ItemStack weapon) {
		super(EntityType.ARROW, level); setPos(owner.getX(), owner.getEyePosition().y - 0.1, owner.getZ());
		if (weapon != null && weapon.isEmpty()) throw new IllegalArgumentException("Invalid weapon firing an arrow");
	}
	public void setBaseDamage(double damage) { baseDamage = damage; }
	public void setCritArrow(boolean crit) { this.crit = crit; }
	/**
	 * Inaccuracy is ignored, so velocity points exactly along the given direction; Minecraft adds
	 * random spread.
	 */
	public void shoot(double x, double y, double z, float speed, float inaccuracy) { velocity = new Vec3(x, y, z).normalize().scale(speed); }
	public String toString() { return super.toString() + " (velocity " + velocity + ", damage " + baseDamage + ", crit " + crit + ")"; }
}
