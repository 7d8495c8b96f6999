package com.beldator.rank_progression_137ab8da;

import static java.util.stream.Collectors.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.*;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.fml.loading.ForgeLauncher;
import org.junit.jupiter.api.*;

class RankProgressionModTest {
	private ForgeLauncher game;
	private String joined;

	@BeforeEach
	void start() throws Exception {
		// Console output is discarded; tests read only the lists that run() and join() return.
		game = new ForgeLauncher(new PrintStream(OutputStream.nullOutputStream()));
		// Kept because the combat tab entry is printed during join, before any test command runs.
		joined = String.join("\n", game.join());
	}

	private String run(String... commands) {
		return Stream.of(commands).flatMap(c -> game.run(c).stream()).collect(joining("\n"));
	}

	private <T extends Entity> List<T> all(Class<T> type) {
		return game.player.level().entities.stream().filter(type::isInstance).map(type::cast).toList();
	}

	private int points() {
		return RankData.points(game.player);
	}

	@Test
	void miningOresEarnsRpByTagAndSyncsIt() {
		assertTrue(run("mine diamond_ore").contains("[action bar] +120 RP"));
		run("mine emerald_ore", "mine gold_ore", "mine iron_ore", "mine copper_ore", "mine coal_ore");
		assertEquals(334, points());
		// 334 of Bronze I's 800 is 41.75%, shown as 41%.
		assertTrue(run("hud").contains("\"41%  334 RP\""));
	}

	@Test
	void killingAMobEarns35() {
		assertTrue(run("kill zombie").contains("[action bar] +35 RP"));
		assertEquals(35, points());
	}

	@Test
	void dyingDropsThreeTiersNeverBelowZeroAndTheCloneKeepsIt() {
		// 20000 is Silver III, and three ranks down is Bronze III at 2400. Death replaces
		// game.player with a new object, and a Clone event copies the points across. From 2400,
		// three ranks down would go below Bronze I, so the points stop at 0.
		run("scoreboard 20000");
		ServerPlayer original = game.player;
		run("die");
		assertNotSame(original, game.player);
		assertEquals(2400, points());
		ServerPlayer alex = new ServerPlayer(game.player.serverLevel(), "Alex");
		MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(alex, game.player));
		assertEquals(2400, RankData.points(alex));
		run("die");
		assertEquals(0, points());
	}

	@Test
	void joiningSendsTheStoredPoints() throws Exception {
		// A fresh launcher that has not joined yet, so Steve's 5400 exists before join() sends it.
		// 5400 is exactly Silver I's start, hence 0%.
		game = new ForgeLauncher(new PrintStream(OutputStream.nullOutputStream()));
		Scoreboard board = game.server.getScoreboard();
		board.getOrCreatePlayerScore(() -> "Steve", board.addObjective("ranked_rp", ObjectiveCriteria.DUMMY, Component.literal("Ranked RP"), ObjectiveCriteria.RenderType.INTEGER, false, null)).set(5400);
		game.join();
		assertTrue(run("hud").contains("\"0%  5400 RP\""));
	}

	@Test
	void reachingInsaneSaysSoAndGivesTheSword() {
		run("scoreboard 309990");
		// 309990 + 35 for a pig = 310025, past INSANE's 310000.
		assertTrue(run("kill pig").contains("[chat] RANK UP! INSANE"));
		assertSame(RankProgressionMod.SWORD_OF_INSANER.get(), game.player.getMainHandItem().getItem());
	}

	@Test
	void hudShowsRankPointsPercentAndBar() {
		run("mine diamond_ore");
		// The expected draw order is panel, bar track from 10 to 150, fill, title, then percent
		// and points. 120 of 800 is 15%, and 15% of the 140-wide track ends at 10 + 21 = 31.
		assertEquals(List.of("[hud] fill 7,7 to 155,40 color C0141028", "[hud] fill 10,28 to 150,35 color FF272343", "[hud] fill 10,28 to 31,35 color FFCD7F32",
				"[hud] text \"RANKED ◆ Bronze I\" at 10,10", "[hud] text \"15%  120 RP\" at 10,28"), game.run("hud"));
	}

	@Test
	void laserKeyFiresTheSwordsLaser() {
		run("scoreboard 309990", "kill pig", "place stone 3", "spawn zombie 6", "key C");
		String out = run("tick 2");
		assertTrue(out.contains("[block] stone broken at 0 65 3"));
		// The regex requires the 14.0 hit to be printed before the burn, on a zombie of any
		// number.
		assertTrue(out.matches("(?s).*zombie #\\d+ took 14.0.*zombie #\\d+ burns for 140 ticks.*"));
		assertTrue(out.contains("[action bar] ✦ INSANER LASER ✦"));
	}

	@Test
	void swordIsInTheCombatTabFiresOnUseAndBlastsAndBurnsOnACriticalHit() {
		assertTrue(joined.contains("[combat tab] rank_progression_137ab8da:sword_of_insaner"));
		run("scoreboard 309990", "kill pig", "spawn zombie 1");
		assertTrue(run("use").contains("INSANER LASER"));
		String out = run("hit");
		// The hit blasts with power 1.35 at 0.5 64.0 1.5 and burns the zombie for 140 ticks.
		assertTrue(out.contains("[explosion] by Steve at 0.5 64.0 1.5, power 1.35"));
		assertTrue(out.matches("(?s).*zombie #\\d+ burns for 140 ticks.*"));
	}

	@Test
	void joiningMobsGetATaggedTwinHalfTheTimeAndTwinsGetNone() {
		// Ten spawns at the same spot. Twins are random, so only 1 to 9 are required, and every
		// twin stands at 1.0 64.0 6.0.
		for (int i = 0; i < 10; i++) run("spawn zombie 5");
		Map<Boolean, List<String>> byTag = all(Zombie.class).stream().collect(partitioningBy(z -> z.getPersistentData().getBoolean("ranked_bonus_spawn"), mapping(z -> z.position().toString(), toList())));
		assertEquals(10, byTag.get(false).size());
		assertTrue(byTag.get(true).size() > 0 && byTag.get(true).size() < 10);
		assertEquals(Set.of("1.0 64.0 6.0"), Set.copyOf(byTag.get(true)));
	}

	@Test
	void theEndIsClosedBelowInsane() {
		// 309999 is one short of INSANE, so the portal is refused with an action bar message. At
		// exactly 310000 the player is teleported to the_end at 100.5 49.0 0.5.
		run("scoreboard 309999");
		assertTrue(run("end").contains("[action bar] The End portal is sealed. Reach INSANE rank first."));
		assertEquals(Level.OVERWORLD, game.player.level().dimension());
		run("scoreboard 310000");
		assertTrue(run("end").contains("[teleport] Steve to the_end at 100.5 49.0 0.5"));
	}

	@Test
	void mobsTargetingARankedPlayerGetFasterAndFindHimThroughWalls() {
		// At 66000 spiders move at 0.375. At 148000 a skeleton behind stone targets the player
		// only on the 10th tick, with follow range 64.
		run("scoreboard 66000", "spawn spider 3", "tick");
		assertTrue(all(Spider.class).stream().allMatch(s -> s.getAttribute(Attributes.MOVEMENT_SPEED).getValue() == 0.375));
		run("scoreboard 148000", "place stone 3", "spawn skeleton 40", "tick 9");
		assertTrue(all(Skeleton.class).stream().allMatch(s -> s.getTarget() == null));
		run("tick");
		assertTrue(all(Skeleton.class).stream().allMatch(s -> s.getTarget() == game.player && s.getAttribute(Attributes.FOLLOW_RANGE).getValue() == 64));
	}

	@Test
	void superDiamondMobsDigShootGriefStunAndBlastInChains() {
		run("scoreboard 148000", "place stone 3", "spawn zombie 5", "spawn skeleton 8", "spawn spider 4", "spawn creeper 2");
		// After 31 ticks the zombie has dug the stone at 0 64 3 and each skeleton has shot three
		// arrows. Creepers blast at 3.0 × 1.3 = 3.9 and leave a chained creeper of depth 1.
		String out = run("tick 31");
		assertTrue(out.contains("[block] stone broken at 0 64 3"));
		assertEquals(3 * all(Skeleton.class).size(), all(Arrow.class).size());
		assertTrue(out.contains("power 3.9") && !out.contains("power 3.0"));
		assertTrue(all(Creeper.class).stream().anyMatch(c -> c.getPersistentData().getInt("ranked_creeper_depth") == 1));
		assertTrue(run("grief").endsWith("yes"));
		// A spider's hit gives slowness 10 and mining fatigue 5, each for 60 ticks.
		run("hurt spider");
		assertEquals("[slowness 10 for 60 ticks, mining_fatigue 5 for 60 ticks]", game.player.getActiveEffects().toString());
	}

	@Test
	void mobsAreDrawnFifteenPercentLarger() {
		run("spawn pig 3", "spawn zombie 4");
		List<String> drawn = game.run("render");
		// Requiring output first stops allMatch from passing on an empty list.
		assertFalse(drawn.isEmpty());
		assertTrue(drawn.stream().allMatch(l -> l.endsWith("drawn at scale 1.15")));
	}

	@Test
	void rankDataCallsGiveWhatTheirCommentsState() {
		assertEquals(RankData.Rank.BRONZE_I, RankData.rankFor(-5));
		assertEquals(RankData.Rank.SILVER_III, RankData.rankFor(20000));
		assertEquals(5400, RankData.requiredFor(RankData.Rank.SILVER_I));
		assertEquals(4100, RankData.requiredForNext(RankData.Rank.SILVER_I));
		assertEquals(1, RankData.requiredForNext(RankData.Rank.INSANE));
		run("scoreboard 66000");
		assertEquals(66000, points());
		assertTrue(RankData.hasAtLeast(game.player, RankData.Rank.PLATINUM_I));
		assertFalse(RankData.hasAtLeast(game.player, RankData.Rank.PLATINUM_II));
		assertEquals(66000, RankData.clientPoints(game.player));
		// The client's player has no ranked_rp objective on its scoreboard, so clientPoints gives
		// 0 there.
		assertEquals(0, RankData.clientPoints(game.client.player));
		assertNull(game.client.player.getScoreboard().getObjective("ranked_rp"));
	}

	@Test
	void mobHitsScaleX13FromCopperAndX16FromPlatinum() {
		// A zombie hit of 3.0 below 24000 becomes 3.0 × 1.3 = 3.9 from 24000, and 3.0 × 1.6 = 4.8
		// at 66000.
		run("spawn zombie 3", "scoreboard 23999");
		assertTrue(run("hurt zombie").contains("Steve took 3.0"));
		run("scoreboard 24000");
		assertTrue(run("hurt zombie").contains("Steve took 3.9"));
		run("scoreboard 66000");
		assertTrue(run("hurt zombie").contains("Steve took 4.8"));
	}

	@Test
	void chainedCreeperBlastsStopAtDepthThree() {
		run("scoreboard 148000", "spawn creeper 2");
		// A creeper forced to depth 3 still blasts at 3.9 but leaves no creeper behind.
		all(Creeper.class).forEach(c -> c.getPersistentData().putInt("ranked_creeper_depth", 3));
		assertTrue(run("tick 31").contains("power 3.9"));
		assertEquals(List.of(), all(Creeper.class));
	}

	@Test
	void hudShowsNegativePointsAsZero() {
		// -500 + 35 = -465, which the HUD shows as 0 RP and 0%.
		run("scoreboard -500", "kill pig");
		assertTrue(run("hud").contains("[hud] text \"0%  0 RP\" at 10,28"));
	}

	@Test
	void stoneEarnsNothingAndTheLaserKeyWithoutTheSwordDoesNothing() {
		// Stone prints only its break line and pays nothing. Without the sword, the C key gives no
		// output over two ticks.
		assertEquals(List.of("[block] stone broken at 0 64 1"), game.run("mine stone"));
		assertEquals(0, points());
		run("place stone 3", "spawn pig 5", "key C");
		assertEquals(List.of(), game.run("tick 2"));
	}
}
