// Stand-in for Forge's PacketDistributor.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

/**
 * Only PLAYER and SERVER exist here; Forge defines more distributors.
 */
public class PacketDistributor<T> {
	public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(NetworkDirection.PLAY_TO_CLIENT);
	public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(NetworkDirection.PLAY_TO_SERVER);
	final NetworkDirection direction;
	private PacketDistributor(NetworkDirection direction) { this.direction = direction; }
	public PacketTarget with(T player) { return new PacketTarget(direction, (ServerPlayer) player); }
	public PacketTarget noArg() { return new PacketTarget(direction, null); }

	public record PacketTarget(NetworkDirection direction, ServerPlayer player) {}
}
