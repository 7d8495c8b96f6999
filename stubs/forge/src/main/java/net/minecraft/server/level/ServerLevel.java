// Stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;

public class ServerLevel extends Level {
	public ServerLevel(ResourceLocation dimension, Scoreboard scoreboard) { super(dimension, false, scoreboard); }
	/**
	 * Sends nothing and returns 0; Minecraft returns how many players received them.
	 */
	public int sendParticles(String type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) { return 0; }
}
