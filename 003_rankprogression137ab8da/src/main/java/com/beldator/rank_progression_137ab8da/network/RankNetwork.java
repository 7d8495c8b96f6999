/*
 * Sets up one Forge channel that carries laser requests to the server and rank totals to clients.
 * register must run before either packet is sent, since it binds each class to its id and
 * direction.
 */
package com.beldator.rank_progression_137ab8da.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public final class RankNetwork {
	private static final String VERSION = "1";

	/**
	 * The channel accepts a peer only when that peer has this channel and reports protocol version
	 * 1; a side without the channel is refused.
	 */
	public static final SimpleChannel CHANNEL =
		ChannelBuilder.named(
			ResourceLocation.fromNamespaceAndPath(
				"rank_progression_137ab8da",
				"main"
			)
		)
		.networkProtocolVersion(1)
		.acceptedVersions(
			(status, version) ->
				status == Channel.VersionTest.Status.PRESENT
				&& version == 1
		)
		.simpleChannel();

	private RankNetwork() {
	}

	public static void register() {
		CHANNEL.messageBuilder(
			LaserPacket.class,
			0,
			NetworkDirection.PLAY_TO_SERVER
		)
		.encoder(LaserPacket::encode)
		.decoder(LaserPacket::decode)
		.consumerMainThread(LaserPacket::handle)
		.add();

		CHANNEL.messageBuilder(
			RankSyncPacket.class,
			1,
			NetworkDirection.PLAY_TO_CLIENT
		)
		.encoder(RankSyncPacket::encode)
		.decoder(RankSyncPacket::decode)
		.consumerMainThread(RankSyncPacket::handle)
		.add();
	}

	/**
	 * Sends a RankSyncPacket to this one player; the client then stores the total for its HUD.
	 */
	public static void syncRank(
		ServerPlayer player,
		int points
	) {
		CHANNEL.send(
			new RankSyncPacket(points),
			PacketDistributor.PLAYER.with(
				player
			)
		);
	}
}
