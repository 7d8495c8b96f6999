// Stand-in for Minecraft's ServerPlayerEntity (class_3222): on death he respawns at the overworld spawn.
package net.minecraft;

public class class_3222 extends class_1657 {
    public final class_3244 networkHandler = new class_3244(this);
    public class_3222(class_3218 world, String name) { super(world, name); }
    public class_3218 method_51469() { return (class_3218) world; }
    public void method_14251(class_3218 to, double x, double y, double z, float yaw, float pitch) {
        world.entities.remove(this); ((class_3218) world).players.remove(this);
        world = to; method_5808(x, y, z, yaw, pitch);
        to.entities.add(this); to.players.add(this);
        System.out.println("[teleport] " + name() + " to " + to.key.value().path() + " at " + method_19538());
    }
    /**
     * Respawns at once during death handling, without the client respawn request Minecraft waits
     * for.
     */
    @Override void afterDeath() {
        health = type.maxHealth; effects.clear(); fireTicks = 0;
        class_3218 overworld = world.server.method_30002();
        class_2338 spawn = overworld.method_43126();
        method_14251(overworld, spawn.x() + 0.5, spawn.y(), spawn.z() + 0.5, 0, 0);
    }
}
