/*
 * Drives the rank-progression mod by feeding text commands to a FabricLauncher and reading what it
 * prints, together with RankData's static rules. start() points System.out at a per-test buffer
 * and only then builds a new launcher, so start-up output is captured too. run() clears that
 * buffer and returns only what its own commands printed, and stop() restores the real stdout.
 * Points are usually set with the scoreboard command and then topped up by mining coal (+12) or
 * killing a mob (+35) where a test needs a rank-up to show.
 */
package com.beldator.rank_progression_137ab8da;

import static org.junit.jupiter.api.Assertions.*;

import com.beldator.rank_progression_137ab8da.RankData.Rank;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import net.fabricmc.loader.launch.FabricLauncher;
import net.minecraft.*;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RankProgressionTest {
    /**
     * Captured when the class loads, before any test swaps System.out, so stop() can put the real
     * stream back.
     */
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private FabricLauncher game;

    @BeforeEach void start() throws Exception { System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8)); game = new FabricLauncher(); }
    @AfterEach void stop() { System.setOut(STDOUT); }

    /**
     * Resetting first means the result holds nothing from start() or from earlier run calls.
     */
    private String run(String... commands) { out.reset(); for (String c : commands) game.run(c); return out.toString(StandardCharsets.UTF_8); }
    private int points() { return RankData.points(game.player); }
    /**
     * Matches by name prefix over the entities of the world from method_51469, so any entity whose
     * name merely starts with the type is included.
     */
    private List<class_1297> all(String type) { return game.player.method_51469().entities.stream().filter(e -> e.name().startsWith(type)).toList(); }

    @Test void miningPaysByOreTagAndSyncs() {
        // Diamond ore pays 120. The six ores together come to 334, and stone or dirt print no RP.
        assertTrue(run("mine diamond_ore").contains("[action bar] +120 RP"));
        run("mine emerald_ore", "mine gold_ore", "mine iron_ore", "mine copper_ore", "mine coal_ore");
        assertEquals(334, points());
        assertFalse(run("mine stone", "mine dirt").contains("RP"));
        assertTrue(run("hud").contains("334 RP"));
    }

    @Test void killingAMobPays35() { run("kill pig 2"); assertEquals(70, points()); }

    @Test void dyingDropsToTheStartOfTheRankBelowButNotUnderZero() {
        // 10000 lies in Silver II (9500 to 15500), so death resets to Silver I's start, 5400. 700
        // is Bronze I, which has no rank below, so it drops to 0.
        run("scoreboard 10000", "die");
        assertEquals(5400, points());
        run("scoreboard 700", "die");
        assertEquals(0, points());
    }

    @Test void joiningSendsTheStoredPoints() {
        class_269 board = game.player.method_7327();
        // Stores 5000 for Alex on ranked_rp before Alex joins, so the HUD figure can only come
        // from the stored score.
        board.method_1180("Alex", board.method_1170("ranked_rp")).method_55410(5000);
        game.server.join("Alex");
        assertTrue(run("hud").contains("5000 RP"));
    }

    @Test void rankChangesAreAnnouncedAndInsaneGivesTheSword() {
        // 790 + 12 from coal = 802, which crosses Bronze II's 800. 309990 + 12 = 310002 crosses
        // INSANE's 310000, which also puts the sword in the main hand.
        assertTrue(run("scoreboard 790", "mine coal_ore").contains("[chat] RANK UP! Bronze II"));
        assertTrue(run("scoreboard 309990", "mine coal_ore").contains("[chat] RANK UP! INSANE"));
        assertInstanceOf(RankProgressionMod.SwordOfInsanerItem.class, game.player.method_6047().method_7909());
    }

    @Test void hudShowsRankPointsPercentAndBar() {
        String hud = run("mine diamond_ore", "kill pig", "hud");
        // Diamond 120 plus one pig 35 gives 155 of Bronze I's 800, which is 19.375%, printed as
        // 19%.
        assertTrue(hud.contains("\"RANK: Bronze I\"") && hud.contains("155 RP  |  19% to next rank") && hud.contains("fill 10,31 to 42,38"));
        // -50 + 12 = -38. Negative points print as they are but the percent stays at 0. Past
        // INSANE the percent is 100.
        assertTrue(run("scoreboard -50", "mine coal_ore", "hud").contains("-38 RP  |  0% to next rank"));
        assertTrue(run("scoreboard 400000", "mine coal_ore", "hud").contains("100% to next rank"));
    }

    @Test void laserKeyFiresOnlyWithTheSword() {
        String without = run("place stone 3", "spawn zombie 8", "key C", "tick 2");
        assertFalse(without.contains("broken") || without.contains("LASER"));
        String with = run("scoreboard 309990", "mine coal_ore", "key C", "tick 2");
        // With the sword, the same key breaks the stone at z 3 in front of the zombie, hits the
        // zombie for 14.0 and sets it burning for 140.
        assertTrue(with.contains("[block] stone broken at 0 65 3") && with.contains("[action bar] ✦ INSANER LASER ✦"));
        assertTrue(with.contains(" took 14.0"));
        assertTrue(all("zombie").get(0).describe().contains("fire 140"));
    }

    @Test void theSwordIsRegisteredInCombatAndUsable() {
        // Reads out without calling run(), so it still holds the launcher's start-up output.
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[combat tab] rank_progression_137ab8da:sword_of_insaner"));
        assertEquals("rank_progression_137ab8da:sword_of_insaner", class_7923.field_41178.getId(RankProgressionMod.SWORD_OF_INSANER).toString());
        run("scoreboard 309990", "mine coal_ore", "spawn pig 3");
        assertTrue(run("use").contains("INSANER LASER"));
        String hit = run("spawn creeper 20", "hit");
        // The creeper at 20 burns for 140 and is pushed 0.7 up and 0.7 along z. The whole output
        // is the failure message.
        assertTrue(hit.contains("fire 140") && hit.contains("velocity 0.0 0.7 0.7"), hit);
    }

    @Test void halfOfTheMobsGetATwinThatHasNone() {
        // d takes the values 2, 5, ..., 59, which is twenty spawns.
        for (int d = 2; d < 62; d += 3) game.run("spawn pig " + d);
        List<class_1297> pigs = all("pig");
        List<class_1297> twins = pigs.stream().filter(p -> p.method_5752().contains("ranked_bonus")).toList();
        // Exactly twenty untagged pigs means no spawn was lost and no twin got a twin of its own.
        // The twin count is random, so only the band 6 to 14 is checked.
        assertEquals(20, pigs.size() - twins.size());
        assertTrue(twins.size() > 5 && twins.size() < 15, "twins: " + twins.size());
        for (class_1297 t : twins) assertTrue(pigs.stream().anyMatch(p -> !twins.contains(p) && p.method_23321() + 0.5 == t.method_23321()));
        var world = game.player.method_51469();
        // Removing every pig and adding it back through method_8649 must not add any pig.
        world.entities.removeAll(pigs);
        pigs.forEach(world::method_8649);
        assertEquals(pigs, all("pig"));
    }

    @Test void theEndSendsPlayersBelowInsaneBack() {
        // Below INSANE, one tick returns the player to the overworld at height 64.0.
        assertTrue(run("end", "tick").contains("[chat] You need the INSANE rank to enter the End."));
        assertEquals(game.server.overworld, game.player.method_51469());
        assertEquals(64.0, game.player.method_23318());
        run("scoreboard 310000", "end", "tick 3");
        assertEquals(game.server.end, game.player.method_51469());
    }

    @Test void mobsGrowHarderWithTheNearPlayersRank() {
        // At 66000 (Platinum I) only the zombie at 40 gets modifiers, and it has no target. At
        // 148000 (Super Diamond I) the zombie past 100 gets larger ones and targets Steve. At 0
        // the modifiers are gone.
        run("spawn zombie 40", "spawn zombie 100", "scoreboard 66000", "tick");
        class_1297 nearZombie = all("zombie").get(0), farZombie = all("zombie").stream().filter(z -> z.method_23321() > 100).findFirst().get();
        String near = nearZombie.describe(), far = farZombie.describe();
        assertTrue(near.contains("ranked_speed 0.5") && near.contains("ranked_damage 0.6") && !near.contains("target"));
        assertFalse(far.contains("ranked_"));
        run("scoreboard 148000", "tick");
        far = farZombie.describe();
        assertTrue(far.contains("ranked_speed 0.8") && far.contains("ranked_damage 1.25") && far.contains("target Steve"));
        run("scoreboard 0", "tick");
        assertFalse(nearZombie.describe().contains("ranked_"));
    }

    @Test void superDiamondMobsUseTheirAbilities() {
        // At 148000 skeletons, spiders, the zombie (which digs through stone but not bedrock) and
        // a creeper each show their ability. The creeper must still not blast within 100 ticks.
        run("scoreboard 148000", "spawn skeleton 10", "spawn spider 2", "spawn zombie 5", "place stone 5", "place bedrock 6", "spawn creeper 30");
        String ticks = run("tick 20");
        assertTrue(all("arrow").size() >= 3 && all("arrow").get(0).describe().contains("damage 8.0, crit true"));
        assertTrue(game.player.describe().contains("slowness 4 for 60"));
        assertTrue(ticks.contains("[block] stone broken at 0 65 5") && !ticks.contains("bedrock broken"));
        assertFalse(run("tick 80").contains("[explosion]"));
        // At 310000 a creeper blasts with power 6.0 and leaves at least two tagged creepers. No
        // further blast follows in the next 100 ticks.
        run("scoreboard 310000", "spawn creeper 40");
        String blast = run("tick 100");
        assertTrue(blast.contains("power 6.0") && all("creeper").stream().filter(c -> c.method_5752().contains("ranked_bonus")).count() >= 2);
        assertFalse(run("tick 100").contains("[explosion]"));
    }

    @Test void rankDataRules() {
        assertEquals(Rank.BRONZE_I, RankData.rankFor(799));
        assertEquals(Rank.BRONZE_II, RankData.rankFor(800));
        assertEquals(Rank.BRONZE_I, RankData.rankFor(-5));
        assertEquals(Rank.SUPER_DIAMOND_III, RankData.rankFor(309999));
        assertEquals(Rank.INSANE, RankData.rankFor(Integer.MAX_VALUE));
        assertEquals(5400, RankData.requiredFor(Rank.SILVER_I));
        assertEquals(4100, RankData.requiredForNext(Rank.SILVER_I));
        assertEquals(1, RankData.requiredForNext(Rank.INSANE));
        // A player that was never given points reads 0.
        assertEquals(0, RankData.clientPoints(new class_3222(game.server.end, "Alex")));
        run("scoreboard 148000");
        assertTrue(RankData.hasAtLeast(game.player, Rank.SUPER_DIAMOND_I) && !RankData.hasAtLeast(game.player, Rank.SUPER_DIAMOND_II));
        assertEquals(148000, RankData.clientPoints(game.player));
    }
}
