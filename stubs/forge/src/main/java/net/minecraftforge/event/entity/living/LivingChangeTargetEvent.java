// Stand-in for Forge's LivingChangeTargetEvent.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingChangeTargetEvent extends LivingEvent {
	/**
	 * Unlike Forge, no setter replaces this.
	 */
	final LivingEntity newTarget;
	public LivingChangeTargetEvent(LivingEntity entity, LivingEntity newTarget) { super(entity); this.newTarget = newTarget; }
	public LivingEntity getNewTarget() { return newTarget; }
}
