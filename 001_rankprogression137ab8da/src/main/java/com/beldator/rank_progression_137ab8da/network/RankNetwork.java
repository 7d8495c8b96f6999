/*
 * Defines the two custom packets and wires them up. The first is an empty client-to-server laser
 * request, handled on the server thread by calling RankProgressionMod.fireLaser. The second is a
 * server-to-client sync carrying a player's point total. register must run before either packet is
 * sent, so that both types and their codecs are known.
 */
package com.beldator.rank_progression_137ab8da.network;

import com.beldator.rank_progression_137ab8da.RankProgressionMod;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class RankNetwork {
    public record LaserPayload() implements class_8710 {
        public static final class_8710.class_9154<LaserPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("rank_progression_137ab8da", "laser"));
        /**
         * The record has no fields to encode, so the codec is built around one shared instance.
         */
        public static final class_9139<class_9129, LaserPayload> CODEC = class_9139.method_56431(new LaserPayload());
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public record RankSyncPayload(int points) implements class_8710 {
        public static final class_8710.class_9154<RankSyncPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("rank_progression_137ab8da", "rank_sync"));
        /**
         * Writes points as a single int and reads it back with readInt, so both sides must keep
         * the same order and width.
         */
        public static final class_9139<class_9129, RankSyncPayload> CODEC = class_9139.method_56438(
                (value, buf) -> buf.method_53002(value.points()),
                buf -> new RankSyncPayload(buf.readInt()));
        @Override public class_8710.class_9154<? extends class_8710> method_56479() { return ID; }
    }

    public static void register() {
        PayloadTypeRegistry.playC2S().register(LaserPayload.ID, LaserPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(RankSyncPayload.ID, RankSyncPayload.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(LaserPayload.ID,
                (payload, context) -> context.server().execute(() -> RankProgressionMod.fireLaser(context.player())));
    }

    public static void sendRank(class_3222 player, int points) {
        ServerPlayNetworking.send(player, new RankSyncPayload(points));
    }

    private RankNetwork() {}
}
