// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.loading.ForgeLauncher;

public class ServerPlayer extends Player {
	public ServerPlayer(ServerLevel level, String name) { super(level, name); }
	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	/**
	 * Prints the message to the console instead of sending it to the client.
	 */
	public void displayClientMessage(Component message, boolean actionBar) { ForgeLauncher.print((actionBar ? "[action bar] " : "[chat] ") + message.getString()); }
}
