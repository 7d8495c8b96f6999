/*
 * Client side of rank progression: it keeps the last point total received on RANK_SYNC in
 * syncedPoints and draws a HUD panel from it every frame, deriving rank, next threshold and a
 * percentage from RankData. A key binding on C is polled at the end of each client tick and sends
 * an empty LASER packet per activation, leaving the server to act on it.
 */
package com.beldator.rank_progression_137ab8da.client;

import com.beldator.rank_progression_137ab8da.RankData;
import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public final class RankClient implements ClientModInitializer {
    private static class_304 laser;
    private static int syncedPoints;

    @Override
    public void onInitializeClient() {
        laser = KeyBindingHelper.registerKeyBinding(new class_304("key.rank_progression.insaner_laser", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, "key.categories.rank_progression"));
        ClientPlayNetworking.registerGlobalReceiver(RankNetwork.RANK_SYNC, (client, handler, buf, response) -> {
            int value = buf.readInt();
            // Assigned through client.execute so the write happens on the client thread, which
            // also runs renderHud.
            client.execute(() -> syncedPoints = value);
        });
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Sends one packet for each true result, looping until method_1436 returns false.
            while (laser.method_1436()) {
                ClientPlayNetworking.send(RankNetwork.LASER, PacketByteBufs.empty());
            }
        });
        HudRenderCallback.EVENT.register(RankClient::renderHud);
    }

    private static void renderHud(class_332 drawContext, float tick) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;
        int points = syncedPoints;
        RankData.Rank rank = RankData.rankFor(points);
        int start = RankData.requiredFor(rank);
        // INSANE takes its own threshold as next, so no following constant is looked up for it.
        int next = rank == RankData.Rank.INSANE ? start : RankData.requiredFor(RankData.Rank.values()[rank.ordinal() + 1]);
        // Example: start 100, next 300 and points 200 give 100*100/200 = 50; Math.max(1, ...)
        // avoids dividing by zero when two thresholds match, and the result is clamped to 0..100.
        int pct = rank == RankData.Rank.INSANE ? 100 : Math.min(100, Math.max(0, (points - start) * 100 / Math.max(1, next - start)));
        int x = 10;
        int y = 10;
        drawContext.method_25294(x - 3, y - 3, x + 178, y + 35, 0xC0141028);
        drawContext.method_25294(x, y + 21, x + 170, y + 28, 0xFF272343);
        // Fill width scales with pct, so 50% covers 85 of the 170 pixels.
        drawContext.method_25294(x, y + 21, x + (170 * pct / 100), y + 28, rank.color);
        drawContext.method_27535(client.field_1772, class_2561.method_43470("RANK: " + rank.label), x, y, rank.color);
        drawContext.method_27535(client.field_1772, class_2561.method_43470(points + " RP  |  " + pct + "% to next rank"), x, y + 10, 0xFFFFFFFF);
    }
}
