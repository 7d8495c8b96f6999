// Stand-in for Minecraft's StatusEffectInstance (class_1293).
package net.minecraft;

public class class_1293 {
    final class_1291 effect;
    int duration;
    final int amplifier;
    /**
     * No ambient, particle or icon flags are kept, unlike Minecraft's class.
     */
    public class_1293(class_1291 effect, int duration, int amplifier) { this.effect = effect; this.duration = duration; this.amplifier = amplifier; }
    @Override public String toString() { return effect.name() + " " + amplifier + " for " + duration; }
}
