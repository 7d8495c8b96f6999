// Stand-in for Minecraft's MinecraftServer: two worlds, the scoreboard, and tasks queued by execute and run after the tick.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.Queue;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.*;

public class MinecraftServer {
    public final class_269 scoreboard = new class_269();
    public final class_3218 overworld = new class_3218(this, class_1937.OVERWORLD, new class_2338(0, 64, 0));
    public final class_3218 end = new class_3218(this, class_1937.field_25181, new class_2338(100, 49, 0));
    public int entityCount;
    public final java.util.Random seeds = new java.util.Random(42);
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public void execute(Runnable task) { tasks.add(task); }
    public class_3218 method_30002() { return overworld; }
    public class_3222 join(String name) {
        class_3222 player = new class_3222(overworld, name);
        player.method_5808(0.5, 64, 0.5, 0, 0);
        overworld.addPlayer(player);
        System.out.println(name + " joined the game");
        ServerPlayConnectionEvents.JOIN.listeners().forEach(l -> l.onPlayReady(player.networkHandler, ServerPlayNetworking.sender(player), this));
        return player;
    }
    public void tick() {
        overworld.tick();
        end.tick();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
    }
}
