// Stand-in for Forge's BlockEvent.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.eventbus.api.Event;

public class BlockEvent extends Event {
	final BlockState state;
	/**
	 * Holds only the state, while Forge's block events also hold the level and position.
	 */
	public BlockEvent(BlockState state) { this.state = state; }
	public BlockState getState() { return state; }

	public static class BreakEvent extends BlockEvent {
		final Player player;
		public BreakEvent(BlockState state, Player player) { super(state); this.player = player; }
		public Player getPlayer() { return player; }
	}
}
