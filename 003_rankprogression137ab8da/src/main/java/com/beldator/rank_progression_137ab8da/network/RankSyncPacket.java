/*
 * Carries a player's rank point total from server to client as a VarInt and, on the client main
 * thread, hands it to RankClient, which clamps negatives to zero before the HUD reads it.
 */
package com.beldator.rank_progression_137ab8da.network;

import com.beldator.rank_progression_137ab8da.client.RankClient;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public record RankSyncPacket(int points) {
	public static void encode(
		RankSyncPacket packet,
		FriendlyByteBuf buffer
	) {
		buffer.writeVarInt(packet.points);
	}

	public static RankSyncPacket decode(
		FriendlyByteBuf buffer
	) {
		return new RankSyncPacket(
			buffer.readVarInt()
		);
	}

	public static void handle(
		RankSyncPacket packet,
		CustomPayloadEvent.Context context
	) {
		RankClient.setRankPoints(
			packet.points
		);
	}
}
