// Stand-in for Minecraft's MobEffectInstance.
package net.minecraft.world.effect;

public class MobEffectInstance {
	final String effect;
	final int amplifier;
	int duration;
	public MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
	public String getEffect() { return effect; }
	/**
	 * Only counts down; the effect itself does nothing here, unlike Minecraft.
	 */
	public boolean tickDown() { return --duration <= 0; }
	public String toString() { return effect + " " + (amplifier + 1) + " for " + duration + " ticks"; }
}
