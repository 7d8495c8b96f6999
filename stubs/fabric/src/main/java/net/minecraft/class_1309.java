// Stand-in for Minecraft's LivingEntity (class_1309).
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    public float health;
    final Map<class_1320, class_1324> attributes = new LinkedHashMap<>();
    final List<class_1293> effects = new ArrayList<>();

    public class_1309(class_1299<?> type, class_1937 world) {
        super(type, world);
        health = type.maxHealth;
        attributes.put(class_5134.field_23719, new class_1324());
        if (type.hostile) attributes.put(class_5134.field_23721, new class_1324());
    }
    public class_5819 method_6051() { return method_59922(); }
    public class_1324 method_5996(class_1320 attribute) { return attributes.get(attribute); }
    public boolean method_6092(class_1293 effect) { effects.removeIf(e -> e.effect == effect.effect); return effects.add(effect); }
    public class_1799 method_6047() { return method_5998(class_1268.MAIN_HAND); }
    public class_1799 method_5998(class_1268 hand) { return class_1799.EMPTY; }
    @Override public boolean method_5805() { return super.method_5805() && health > 0; }
    /**
     * Every live hit lands in full: there are no invulnerability ticks, armor or resistance,
     * unlike Minecraft's damage handling.
     */
    @Override public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        health = Math.max(0, health - amount);
        System.out.println("[damage] " + name() + " took " + amount + " (health " + health + ")");
        if (health == 0) {
            System.out.println("[death] " + name() + " died");
            ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(l -> l.afterDeath(this, source));
            afterDeath();
        }
        return true;
    }
    /**
     * Removal is immediate, whereas Minecraft keeps a dead mob for its death animation before
     * removing it.
     */
    void afterDeath() { discard(); }
    @Override public void tick() { super.tick(); effects.removeIf(e -> --e.duration <= 0); }
    @Override public String describe() {
        List<String> modifiers = new ArrayList<>();
        attributes.forEach((a, i) -> i.modifiers.values().forEach(m -> modifiers.add(a.name() + " " + m)));
        return super.describe() + ", health " + health + (effects.isEmpty() ? "" : ", effects " + effects) + (modifiers.isEmpty() ? "" : ", modifiers " + modifiers);
    }
}
