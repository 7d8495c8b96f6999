/*
 * Carries a laser request with no payload from client to server; the handler asks the mod to fire
 * a laser from the sending player and ignores packets that have no sender.
 */
package com.beldator.rank_progression_137ab8da.network;

import com.beldator.rank_progression_137ab8da.RankProgressionMod;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public record LaserPacket() {
	public static void encode(
		LaserPacket packet,
		FriendlyByteBuf buffer
	) {
	}

	public static LaserPacket decode(
		FriendlyByteBuf buffer
	) {
		return new LaserPacket();
	}

	public static void handle(
		LaserPacket packet,
		CustomPayloadEvent.Context context
	) {
		if (context.getSender() != null) {
			RankProgressionMod.fireLaser(
				context.getSender()
			);
		}
	}
}
