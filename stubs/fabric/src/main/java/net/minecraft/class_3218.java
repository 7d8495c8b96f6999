// Stand-in for Minecraft's ServerWorld (class_3218): its player list is its own live list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    final List<class_3222> players = new ArrayList<>();
    private final class_2338 spawn;
    public class_3218(MinecraftServer server, class_5321 key, class_2338 spawn) { super(server, key); this.spawn = spawn; }
    public List<class_3222> method_18456() { return players; }
    public class_2338 method_43126() { return spawn; }
    /**
     * Sends nothing and returns the requested count, where Minecraft returns how many players
     * received the particles.
     */
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return count; }
    public void addPlayer(class_3222 player) { players.add(player); method_8649(player); }
    public void tick() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.removed && e.world == this) e.tick();
        ServerTickEvents.END_WORLD_TICK.listeners().forEach(l -> l.onEndTick(this));
    }
}
