// Stand-in for Minecraft's Creeper.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
	int swell = -1;
	public Creeper(EntityType<? extends Creeper> type, Level level) { super(type, level); }
	/**
	 * Always false here; Minecraft reads the powered data flag.
	 */
	public boolean isPowered() { return false; }
	public void ignite() { if (swell < 0) swell = 0; }
	public void tick() {
		super.tick();
		if (isRemoved()) return;
		if (swell >= 0 && ++swell >= 30) {
			level().explode(this, getX(), getY(), getZ(), 3.0F, Level.ExplosionInteraction.MOB);
			discard();
		} else if (getTarget() != null && getTarget().isAlive() && distanceToSqr(getTarget()) < 9) {
			ignite();
		}
	}
}
