/*
 * Client side of the rank display: presses of a C key binding go to the server as laser requests,
 * and the server's rank sync packets set a stored points value. Each frame, a HUD panel shows the
 * rank derived from those points and the progress toward the next rank.
 */
package com.beldator.rank_progression_137ab8da.client;

import com.beldator.rank_progression_137ab8da.RankData;
import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class RankClient implements ClientModInitializer {
    private static class_304 laser;
    /**
     * Written inside client().execute by the sync receiver and read by renderHud, so it stays 0
     * until the first sync arrives.
     */
    private static int syncedPoints;

    @Override
    public void onInitializeClient() {
        laser = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.rank_progression.insaner_laser",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                "key.categories.rank_progression"));
        ClientPlayNetworking.registerGlobalReceiver(RankNetwork.RankSyncPayload.ID,
                (payload, context) -> context.client().execute(() -> syncedPoints = payload.points()));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            while (laser.method_1436()) ClientPlayNetworking.send(new RankNetwork.LaserPayload());
        });
        HudRenderCallback.EVENT.register(RankClient::renderHud);
    }

    private static void renderHud(class_332 graphics, class_9779 tick) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        int points = syncedPoints;
        RankData.Rank rank = RankData.rankFor(points);
        int start = RankData.requiredFor(rank);
        // INSANE gets no successor lookup, which would otherwise index past the enum.
        int next = rank == RankData.Rank.INSANE ? start : RankData.requiredFor(RankData.Rank.values()[rank.ordinal() + 1]);
        // Clamped to 0..100, and Math.max(1, ...) guards a zero-width span; with start 100, next
        // 250 and points 175 this gives 75*100/150 = 50.
        int pct = rank == RankData.Rank.INSANE ? 100 : Math.min(100, Math.max(0, ((points - start) * 100) / Math.max(1, next - start)));
        int x = 10, y = 10;
        graphics.method_25294(x - 3, y - 3, x + 178, y + 35, 0xC0141028);
        graphics.method_25294(x, y + 21, x + 170, y + 28, 0xFF272343);
        // The fill scales the 170-pixel track, so 50% fills 85 pixels.
        graphics.method_25294(x, y + 21, x + (170 * pct / 100), y + 28, rank.color);
        graphics.method_27535(client.field_1772, class_2561.method_43470("RANK: " + rank.label), x, y, rank.color);
        graphics.method_27535(client.field_1772, class_2561.method_43470(points + " RP  |  " + pct + "% to next rank"), x, y + 10, 0xFFFFFFFF);
    }
}
