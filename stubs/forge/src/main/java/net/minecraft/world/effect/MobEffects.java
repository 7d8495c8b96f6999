// Stand-in for Minecraft's MobEffects.
package net.minecraft.world.effect;

public class MobEffects {
	public static final String MOVEMENT_SLOWDOWN = "slowness", DIG_SLOWDOWN = "mining_fatigue";
}
