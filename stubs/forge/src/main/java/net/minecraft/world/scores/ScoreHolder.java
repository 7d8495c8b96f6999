// Stand-in for Minecraft's ScoreHolder.
package net.minecraft.world.scores;

public interface ScoreHolder {
	String getScoreboardName();
}
