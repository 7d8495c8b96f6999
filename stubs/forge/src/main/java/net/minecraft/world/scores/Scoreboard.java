// Stand-in for Minecraft's Scoreboard.
package net.minecraft.world.scores;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public class Scoreboard {
	final Map<String, Objective> objectives = new HashMap<>();
	public Objective getObjective(String name) { return objectives.get(name); }
	/**
	 * A name already in use is replaced here, unlike Minecraft, which throws.
	 */
	public Objective addObjective(String name, ObjectiveCriteria criteria, Component displayName, ObjectiveCriteria.RenderType renderType, boolean displayAutoUpdate, Object numberFormat) {
		objectives.put(name, new Objective());
		return objectives.get(name);
	}
	public Score getOrCreatePlayerScore(ScoreHolder holder, Objective objective) { return objective.scores.computeIfAbsent(holder.getScoreboardName(), k -> new Score()); }

	public static class Score {
		int value;
		public int get() { return value; }
		public void set(int value) { this.value = value; }
	}
}
