/*
 * Holds the two channel identifiers shared by client and server, and registers the server-side
 * LASER receiver, which hands the sending player to RankProgressionMod.fireLaser on the server
 * thread without reading the packet body.
 */
package com.beldator.rank_progression_137ab8da.network;

import com.beldator.rank_progression_137ab8da.RankProgressionMod;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;

public final class RankNetwork {
    public static final class_2960 LASER = new class_2960("rank_progression_137ab8da", "laser");
    public static final class_2960 RANK_SYNC = new class_2960("rank_progression_137ab8da", "rank_sync");

    private RankNetwork() {
    }

    public static void register() {
        ServerPlayNetworking.registerGlobalReceiver(LASER, (server, player, handler, buf, response) -> server.execute(() -> RankProgressionMod.fireLaser(player)));
    }
}
