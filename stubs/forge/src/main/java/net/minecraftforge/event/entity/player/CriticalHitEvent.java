// Stand-in for Forge's CriticalHitEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class CriticalHitEvent extends PlayerEvent {
	final Entity target;
	/**
	 * Unlike Forge's event, listeners here cannot change this modifier.
	 */
	final float damageModifier;
	final boolean vanillaCritical;
	public CriticalHitEvent(Player player, Entity target, float damageModifier, boolean vanillaCritical) { super(player); this.target = target; this.damageModifier = damageModifier; this.vanillaCritical = vanillaCritical; }
	public Entity getTarget() { return target; }
	public float getDamageModifier() { return damageModifier; }
	public boolean isVanillaCritical() { return vanillaCritical; }
}
