// Stand-in for Minecraft's Entity (class_1297).
package net.minecraft;

import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.server.MinecraftServer;

public class class_1297 {
    public final int id;
    final class_1299<?> type;
    class_1937 world;
    double x, y, z;
    float yaw, pitch;
    public int field_6012;
    public boolean field_6037;
    class_243 velocity = new class_243(0, 0, 0);
    int fireTicks;
    boolean removed;
    private final Set<String> tags = new LinkedHashSet<>();
    private final class_5819 random;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type; this.world = world; id = ++world.server.entityCount; random = new class_5819(world.server.seeds.nextLong());
    }
    public Set<String> method_5752() { return tags; }
    public boolean method_5780(String tag) { return tags.add(tag); }
    public boolean method_5738(String tag) { return tags.remove(tag); }
    public class_1299<?> method_5864() { return type; }
    public void method_5808(double x, double y, double z, float yaw, float pitch) { this.x = x; this.y = y; this.z = z; this.yaw = yaw; this.pitch = pitch; }
    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23323(double heightScale) { return y + type.height * heightScale; }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public MinecraftServer method_5682() { return world.server; }
    public boolean method_31481() { return removed; }
    public class_1937 method_37908() { return world; }
    public class_238 method_5829() { double r = type.width / 2; return new class_238(x - r, y, z - r, x + r, y + type.height, z + r); }
    public double method_5858(class_1297 o) { return method_19538().method_1020(o.method_19538()).method_1027(); }
    public class_2338 method_24515() { return class_2338.method_49638(method_19538()); }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_243 method_33571() { return new class_243(x, y + type.eyeHeight, z); }
    /**
     * The tickDelta argument is ignored and the current yaw and pitch are used, whereas Minecraft
     * interpolates between the previous and current rotation.
     */
    public class_243 method_5828(float tickDelta) {
        double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
        return new class_243(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
    }
    public boolean method_5805() { return !removed; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public void method_18800(double vx, double vy, double vz) { velocity = new class_243(vx, vy, vz); }
    public class_8109 method_48923() { return new class_8109(); }
    public class_5819 method_59922() { return random; }
    public String method_5820() { return name(); }
    public String name() { return type.name + " #" + id; }
    /**
     * Burning only counts down here and never deals fire damage, and velocity is stored but never
     * moves the entity, unlike Minecraft.
     */
    public void tick() { field_6012++; if (fireTicks > 0) fireTicks--; }
    public void discard() { removed = true; world.entities.remove(this); }
    public String describe() {
        return name() + " in " + world.key.value().path() + " at " + method_19538() + (fireTicks > 0 ? ", fire " + fireTicks : "") + (velocity.method_1027() > 0 ? ", velocity " + velocity : "") + (tags.isEmpty() ? "" : ", tags " + tags);
    }
}
