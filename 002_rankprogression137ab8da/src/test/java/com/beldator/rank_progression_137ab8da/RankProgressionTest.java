/*
 * Checks the rank-progression mod by sending text commands to a FabricLauncher and reading its
 * printed output, along with RankData's static helpers. Each test gets a fresh launcher, built
 * only after System.out has been redirected into out. run() resets that buffer, so it returns only
 * its own commands' output, and stop() restores stdout. Where a rank-up has to be announced or
 * acted on, points are set with scoreboard and then topped up by mining coal (+12).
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
    private static final PrintStream STDOUT = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private FabricLauncher game;

    @BeforeEach void start() throws Exception { System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8)); game = new FabricLauncher(); }
    @AfterEach void stop() { System.setOut(STDOUT); }

    private String run(String... commands) { out.reset(); for (String c : commands) game.run(c); return out.toString(StandardCharsets.UTF_8); }
    private int points() { return RankData.points(game.player); }
    private List<class_1297> all(String type) { return game.player.method_51469().entities.stream().filter(e -> e.name().startsWith(type)).toList(); }

    @Test void miningPaysByOreTagAndSyncs() {
        assertTrue(run("mine emerald_ore").contains("[action bar] +120 RP"));
        // Emerald alone pays 120. Stone and bedrock add nothing, so the six ores sum to 334.
        run("mine diamond_ore", "mine gold_ore", "mine iron_ore", "mine copper_ore", "mine coal_ore", "mine stone", "mine bedrock");
        assertEquals(334, points());
        assertTrue(run("hud").contains("334 RP"));
    }

    @Test void killingAMobPays35() { run("kill spider"); assertEquals(35, points()); }

    @Test void dyingDropsToTheStartOfTheRankBelowButNotUnderZero() {
        // 30000 falls to 15500, the start of the rank below its own. 799 is still Bronze I, which
        // has nothing below, so it falls to 0.
        run("scoreboard 30000", "die");
        assertEquals(15500, points());
        run("scoreboard 799", "die");
        assertEquals(0, points());
    }

    @Test void joiningSendsTheStoredPoints() {
        class_269 board = game.player.method_7327();
        // Writes 2500 for Alex on ranked_rp before Alex joins, so the HUD value must come from the
        // stored score sent on join.
        board.method_1180("Alex", board.method_1165("ranked_rp")).method_1128(2500);
        game.server.join("Alex");
        assertTrue(run("hud").contains("2500 RP"));
    }

    @Test void rankChangesAreAnnouncedAndInsaneGivesTheSword() {
        // 309990 + 12 reaches INSANE. A second coal mine after that must not announce again.
        assertTrue(run("scoreboard 309990", "mine coal_ore").contains("[chat] RANK UP! INSANE"));
        assertInstanceOf(RankProgressionMod.SwordOfInsanerItem.class, game.player.method_6047().method_7909());
        assertFalse(run("mine coal_ore").contains("RANK UP"));
    }

    @Test void hudShowsRankPointsPercentAndBar() {
        // 1000 + 45 from gold = 1045, in Bronze II (800 to 2400). 245 of 1600 is 15.3%, shown as
        // 15%.
        String hud = run("scoreboard 1000", "mine gold_ore", "hud");
        assertTrue(hud.contains("\"RANK: Bronze II\"") && hud.contains("1045 RP  |  15% to next rank") && hud.contains("fill 10,31 to 35,38"));
        // -100 + 12 still prints 0%, and INSANE prints 100%.
        assertTrue(run("scoreboard -100", "mine coal_ore", "hud").contains("0% to next rank"));
        assertTrue(run("scoreboard 309990", "mine coal_ore", "hud").contains("100% to next rank"));
    }

    @Test void laserKeyFiresOnlyWithTheSword() {
        String without = run("place dirt 4", "spawn skeleton 9", "key C", "tick 2");
        // Without the sword, the key must break nothing and print no laser text.
        assertFalse(without.contains("broken") || without.contains("LASER"));
        String with = run("scoreboard 309990", "mine coal_ore", "key C", "tick 2");
        // With the sword, the laser breaks the dirt at z 4, hits the skeleton for 14.0 and sets it
        // burning for 140.
        assertTrue(with.contains("[block] dirt broken at 0 65 4") && with.contains("[action bar] ✦ INSANER LASER ✦") && with.contains(" took 14.0"));
        assertTrue(all("skeleton").get(0).describe().contains("fire 140"));
    }

    @Test void theSwordIsRegisteredInCombatAndUsable() {
        assertTrue(out.toString(StandardCharsets.UTF_8).contains("[combat tab] rank_progression_137ab8da:sword_of_insaner"));
        run("scoreboard 309990", "mine coal_ore", "place stone 2");
        // Using the sword fires the laser through the stone at z 2.
        assertTrue(run("use").contains("[block] stone broken at 0 65 2"));
        String hit = run("spawn zombie 20", "hit");
        assertTrue(hit.contains("fire 140") && hit.contains("velocity 0.0 0.7 0.7"), hit);
    }

    @Test void halfOfTheMobsGetATwinThatHasNone() {
        // Twenty zombies, at z 2, 5, ..., 59.
        for (int d = 2; d < 62; d += 3) game.run("spawn zombie " + d);
        List<class_1297> zombies = all("zombie");
        List<class_1297> twins = zombies.stream().filter(p -> p.method_5752().contains("ranked_bonus")).toList();
        // Exactly twenty untagged zombies means every spawn was kept and no twin got a twin. The
        // random twin count is only held within 6 to 14, and each twin stands 0.5 further along z
        // than an untagged zombie.
        assertEquals(20, zombies.size() - twins.size());
        assertTrue(twins.size() > 5 && twins.size() < 15, "twins: " + twins.size());
        for (class_1297 t : twins) assertTrue(zombies.stream().anyMatch(p -> !twins.contains(p) && p.method_23321() + 0.5 == t.method_23321()));
        var world = game.player.method_51469();
        // Removing every zombie and adding it back through method_8649 must not add any zombie.
        world.entities.removeAll(zombies);
        zombies.forEach(world::method_8649);
        assertEquals(zombies, all("zombie"));
    }

    @Test void theEndSendsPlayersBelowInsaneBackAtOnce() {
        assertTrue(run("end", "tick").contains("[chat] You need the INSANE rank to enter the End."));
        assertEquals(game.server.overworld, game.player.method_51469());
        run("scoreboard 310000", "end", "tick 3");
        assertEquals(game.server.end, game.player.method_51469());
    }

    @Test void mobsGrowHarderWithTheNearPlayersRank() {
        // At 66000 the zombie at 40 gets +0.5 speed and +0.6 damage but no target, while the one
        // past 100 has no modifiers. At 148000 the far one gets 0.8 and 1.25 and targets Steve. At
        // 0 the near one's modifiers are gone.
        run("spawn zombie 40", "spawn zombie 100", "scoreboard 66000", "tick");
        class_1297 nearZombie = all("zombie").get(0), farZombie = all("zombie").stream().filter(z -> z.method_23321() > 100).findFirst().get();
        // The assertions expect describe() to print a modifier as attribute name, then id, then
        // amount, so each prefix pins one specific modifier.
        String speed = "movement_speed 7e0bca9a-5a3a-4a8a-9f0f-2c64f1ab1f01 ", damage = "attack_damage 8f67be1c-4d2f-4d88-9b1b-1d4c9e4aa101 ";
        assertTrue(nearZombie.describe().contains(speed + "0.5") && nearZombie.describe().contains(damage + "0.6") && !nearZombie.describe().contains("target"));
        assertFalse(farZombie.describe().contains("modifiers"));
        run("scoreboard 148000", "tick");
        assertTrue(farZombie.describe().contains(speed + "0.8") && farZombie.describe().contains(damage + "1.25") && farZombie.describe().contains("target Steve"));
        run("scoreboard 0", "tick");
        assertFalse(nearZombie.describe().contains("modifiers"));
    }

    @Test void superDiamondSkeletonsVolleyAndSpidersSlow() {
        run("scoreboard 148000", "spawn skeleton 10", "spawn spider 3");
        // The skeleton volley lands exactly on the 20th tick: there are no arrows after 19 ticks,
        // and after one more there are at least three, with damage 8.0 and crit.
        run("tick 19");
        assertTrue(all("arrow").isEmpty());
        run("tick");
        assertTrue(all("arrow").size() >= 3 && all("arrow").get(0).describe().contains("damage 8.0, crit true"));
        assertTrue(game.player.describe().contains("slowness 4 for 60"));
    }

    @Test void rankDataRules() {
        // Bronze III starts at 2400, 1600 after Bronze II's 800. -1 counts as Bronze I, and INSANE
        // reports 1 as its next requirement.
        assertEquals(Rank.BRONZE_II, RankData.rankFor(2399));
        assertEquals(Rank.BRONZE_III, RankData.rankFor(2400));
        assertEquals(Rank.BRONZE_I, RankData.rankFor(-1));
        assertEquals(Rank.INSANE, RankData.rankFor(310000));
        assertEquals(1600, RankData.requiredForNext(Rank.BRONZE_II));
        assertEquals(1, RankData.requiredForNext(Rank.INSANE));
        // A player never given points reads 0.
        assertEquals(0, RankData.clientPoints(new class_3222(game.server.end, "Alex")));
        run("scoreboard 87000");
        // 87000 is at least Platinum II but below Platinum III.
        assertTrue(RankData.hasAtLeast(game.player, Rank.PLATINUM_II) && !RankData.hasAtLeast(game.player, Rank.PLATINUM_III));
        assertEquals(87000, RankData.clientPoints(game.player));
    }
}
