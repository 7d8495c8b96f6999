// Stand-in for Minecraft's World (class_1937): blocks in a map, entities in a list.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_1937 {
    public static final class_5321 OVERWORLD = new class_5321(class_2960.method_60655("minecraft", "overworld"));
    public static final class_5321 field_25181 = new class_5321(class_2960.method_60655("minecraft", "the_end"));
    public final boolean field_9236 = false;
    public final MinecraftServer server;
    final class_5321 key;
    final Map<class_2338, class_2680> blocks = new HashMap<>();
    public final List<class_1297> entities = new ArrayList<>();

    public class_1937(MinecraftServer server, class_5321 key) { this.server = server; this.key = key; }
    public class_5321 method_27983() { return key; }
    public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
    public void setBlock(class_2338 pos, class_2680 state) { if (state.method_26215()) blocks.remove(pos); else blocks.put(pos, state); }
    /**
     * The drop flag and breaker are ignored, so no item ever drops.
     */
    public boolean method_8651(class_2338 pos, boolean drop, class_1297 breaker) {
        class_2680 state = blocks.remove(pos);
        if (state == null) return false;
        System.out.println("[block] " + state.name + " broken at " + pos);
        return true;
    }
    public boolean method_8649(class_1297 entity) {
        entity.world = this;
        entities.add(entity);
        System.out.println("[entity] " + entity.name() + " added at " + entity.method_19538());
        ServerEntityEvents.ENTITY_LOAD.listeners().forEach(l -> l.onLoad(entity, (class_3218) this));
        return true;
    }
    public List<class_1297> method_8333(class_1297 except, class_238 box, Predicate<? super class_1297> predicate) {
        return method_8390(class_1297.class, box, e -> e != except && predicate.test(e));
    }
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) if (type.isInstance(e) && e.method_5829().intersects(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        return found;
    }
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {}
    /**
     * Only prints a line: no block is destroyed and no entity is damaged or pushed, unlike
     * Minecraft.
     */
    public void method_8437(class_1297 source, double x, double y, double z, float power, class_7867 type) {
        System.out.println("[explosion] by " + (source == null ? "nothing" : source.name()) + " at " + new class_243(x, y, z) + ", power " + power);
    }
    public enum class_7867 { field_40890 }
}
