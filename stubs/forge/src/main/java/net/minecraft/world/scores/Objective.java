// Stand-in for Minecraft's Objective.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;

public class Objective {
	final Map<String, Scoreboard.Score> scores = new HashMap<>();
}
