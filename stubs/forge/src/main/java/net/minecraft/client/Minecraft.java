// Stand-in for Minecraft's Minecraft (the client).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;

public class Minecraft {
	static Minecraft instance;
	final MinecraftServer server;
	public final Font font = new Font();
	public LocalPlayer player;
	public Minecraft(MinecraftServer server) { this.server = server; instance = this; }
	public static Minecraft getInstance() { return instance; }
	public MinecraftServer getSingleplayerServer() { return server; }
}
