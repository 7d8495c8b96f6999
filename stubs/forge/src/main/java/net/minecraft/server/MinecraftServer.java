// Stand-in for Minecraft's MinecraftServer.
package net.minecraft.server;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class MinecraftServer {
	final Scoreboard scoreboard = new Scoreboard();
	final Map<ResourceLocation, ServerLevel> levels = new LinkedHashMap<>();
	final List<Runnable> tasks = new ArrayList<>();
	public final List<ServerPlayer> players = new ArrayList<>();
	/**
	 * Only the overworld and the End exist here; Minecraft also has the Nether.
	 */
	public MinecraftServer() { for (ResourceLocation key : List.of(Level.OVERWORLD, Level.END)) levels.put(key, new ServerLevel(key, scoreboard)); }
	public Scoreboard getScoreboard() { return scoreboard; }
	public ServerLevel getLevel(ResourceLocation dimension) { return levels.get(dimension); }
	public ServerPlayer getPlayerByName(String name) { return players.stream().filter(p -> p.getScoreboardName().equals(name)).findFirst().orElse(null); }
	public void execute(Runnable task) { tasks.add(task); }
	public void tick() {
		for (ServerLevel level : levels.values()) for (Entity e : new ArrayList<>(level.entities)) if (!e.isRemoved() && e.level() == level) e.tick();
		List<Runnable> queued = new ArrayList<>(tasks);
		tasks.clear();
		queued.forEach(Runnable::run);
	}
}
