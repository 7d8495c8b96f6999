/*
 * Draws a client-side rank HUD from a point total the server pushes in, turns presses of a
 * bindable key (default C) into laser requests sent to the server, and enlarges every Mob while it
 * renders. The key mapping is registered on the mod bus, while tick input and entity rendering
 * listen on the Forge bus. The static rankPoints field is written by setRankPoints and read each
 * frame by renderHud.
 */
package com.beldator.rank_progression_137ab8da.client;

import com.beldator.rank_progression_137ab8da.RankData;
import com.beldator.rank_progression_137ab8da.network.LaserPacket;
import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(
	modid = "rank_progression_137ab8da",
	value = Dist.CLIENT,
	bus = Mod.EventBusSubscriber.Bus.MOD
)
public final class RankClient {
	private static final KeyMapping LASER =
		new KeyMapping(
			"key.rank_progression.insaner_laser",
			GLFW.GLFW_KEY_C,
			"key.categories.rank_progression"
		);

	/**
	 * Last total received from the server; it stays 0 until the first sync and is never negative,
	 * because setRankPoints clamps it.
	 */
	private static int rankPoints;

	@SubscribeEvent
	public static void keys(RegisterKeyMappingsEvent event) {
		event.register(LASER);
	}

	@SubscribeEvent
	public static void hud(AddGuiOverlayLayersEvent event) {
		event.getLayeredDraw().add(
			ResourceLocation.fromNamespaceAndPath(
				"rank_progression_137ab8da",
				"ranked_hud"
			),
			RankClient::renderHud
		);
	}

	private static void renderHud(GuiGraphics graphics, DeltaTracker partial) {
		LocalPlayer player = Minecraft.getInstance().player;
		if (player == null) {
			return;
		}

		// Read once into a local, so the rank, the percent and the text all use the same value
		// within one frame.
		int points = rankPoints;
		RankData.Rank rank = RankData.rankFor(points);

		int required = RankData.requiredForNext(rank);
		int within = points - RankData.requiredFor(rank);
		// Progress within the current rank is capped at 100 and pinned to 100 at INSANE. For
		// example, within 50 of a required 200 gives 25 percent, so the bar below is 140 * 25 /
		// 100 = 35 pixels wide. Math.max keeps a zero requirement from dividing by zero.
		int percent =
			rank == RankData.Rank.INSANE
				? 100
				: Math.min(100, within * 100 / Math.max(1, required));

		int x = 10;
		int y = 10;

		graphics.fill(x - 3, y - 3, x + 145, y + 30, 0xC0141028);
		graphics.fill(x, y + 18, x + 140, y + 25, 0xFF272343);
		graphics.fill(x, y + 18, x + (140 * percent / 100), y + 25, rank.color);

		graphics.drawString(
			Minecraft.getInstance().font,
			"§lRANKED ◆ " + rank.label,
			x,
			y,
			rank.color,
			true
		);

		graphics.drawString(
			Minecraft.getInstance().font,
			percent + "%  " + points + " RP",
			x,
			y + 18,
			0xFFFFFFFF,
			true
		);
	}

	public static void setRankPoints(int points) {
		rankPoints = Math.max(0, points);
	}

	@Mod.EventBusSubscriber(
		modid = "rank_progression_137ab8da",
		value = Dist.CLIENT
	)
	public static final class Input {
		@SubscribeEvent
		public static void tick(TickEvent.ClientTickEvent event) {
			// Only the end phase is handled, so each tick calls consumeClick at most once and
			// sends at most one packet.
			if (event.phase != TickEvent.Phase.END) {
				return;
			}

			if (LASER.consumeClick()) {
				RankNetwork.CHANNEL.send(
					new LaserPacket(),
					PacketDistributor.SERVER.noArg()
				);
			}
		}
	}

	@Mod.EventBusSubscriber(
		modid = "rank_progression_137ab8da",
		value = Dist.CLIENT,
		bus = Mod.EventBusSubscriber.Bus.FORGE
	)
	public static final class BigMobRender {
		// Mobs are drawn slightly enlarged; the matching pop happens in after()
		@SubscribeEvent
		public static void before(
			RenderLivingEvent.Pre<?, ?> event
		) {
			if (event.getEntity() instanceof Mob) {
				// The pose is pushed only for Mob entities and popped under the same test in
				// after(), so the stack stays balanced for players and other living entities.
				event.getPoseStack().pushPose();
				event.getPoseStack().scale(1.15f, 1.15f, 1.15f);
			}
		}

		@SubscribeEvent
		public static void after(
			RenderLivingEvent.Post<?, ?> event
		) {
			if (event.getEntity() instanceof Mob) {
				event.getPoseStack().popPose();
			}
		}
	}
}
