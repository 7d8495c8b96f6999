/*
 * Keeps each player's ranked RP in a scoreboard objective and maps it to one of sixteen ranks
 * using the ascending STARTS thresholds. Every method that writes the score then pushes the new
 * total to the client through RankNetwork.syncRank. The add method reads the old total before
 * writing, so it can compare the old and new ranks and announce a promotion. The client-side reads
 * never create the objective; the server-side paths create it on first use.
 */
package com.beldator.rank_progression_137ab8da;

import com.beldator.rank_progression_137ab8da.network.RankNetwork;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.scores.Objective;
import net.minecraft.world.scores.Scoreboard;
import net.minecraft.world.scores.criteria.ObjectiveCriteria;

public final class RankData {
    /**
     * Name of the scoreboard objective shared by the server and client reads; changing it orphans
     * the scores already stored under it.
     */
    private static final String OBJECTIVE = "ranked_rp";

    /**
     * Declaration order matters: ordinals index STARTS and drive every rank comparison, so a rank
     * added here needs its threshold at the same position.
     */
    public enum Rank {
        BRONZE_I("Bronze I", 0xFFCD7F32), BRONZE_II("Bronze II", 0xFFCD7F32), BRONZE_III("Bronze III", 0xFFCD7F32),
        SILVER_I("Silver I", 0xFFC5D0DB), SILVER_II("Silver II", 0xFFC5D0DB), SILVER_III("Silver III", 0xFFC5D0DB),
        COPPER_I("Copper I", 0xFFD97A49), COPPER_II("Copper II", 0xFFD97A49), COPPER_III("Copper III", 0xFFD97A49),
        PLATINUM_I("Platinum I", 0xFF64E3DF), PLATINUM_II("Platinum II", 0xFF64E3DF), PLATINUM_III("Platinum III", 0xFF64E3DF),
        SUPER_DIAMOND_I("SuperDiamond I", 0xFF6EDCFF), SUPER_DIAMOND_II("SuperDiamond II", 0xFF6EDCFF),
        SUPER_DIAMOND_III("SuperDiamond III", 0xFF6EDCFF), INSANE("INSANE", 0xFFFF3DCE);

        public final String label;
        public final int color;

        Rank(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }

    // Minimum RP for each rank, indexed by Rank ordinal
    private static final int[] STARTS = {0, 800, 2400, 5400, 9500, 15500, 24000, 35000, 49000, 66000, 87000, 114000, 148000, 190000, 242000, 310000};

    private RankData() {
    }

    /**
     * Creates the objective lazily on first use. The dummy criterion means only this code changes
     * the score.
     */
    private static Objective objective(Scoreboard board) {
        Objective existing = board.getObjective(OBJECTIVE);
        return existing != null ? existing : board.addObjective(OBJECTIVE, ObjectiveCriteria.DUMMY, Component.literal("Ranked RP"), ObjectiveCriteria.RenderType.INTEGER, false, null);
    }

    /**
     * A negative amount lowers the score and never triggers the rank-up branch. Crossing several
     * ranks at once gives one message naming the final rank.
     */
    public static void add(ServerPlayer player, int amount) {
        Scoreboard board = player.getScoreboard();
        int before = points(player);
        int after = before + amount;
        board.getOrCreatePlayerScore(player, objective(board)).set(after);
        RankNetwork.syncRank(player, after);
        player.displayClientMessage(Component.literal("+" + amount + " RP"), true);
        Rank oldRank = rankFor(before);
        Rank newRank = rankFor(after);
        if (newRank.compareTo(oldRank) > 0) {
            player.displayClientMessage(Component.literal("RANK UP! " + newRank.label), false);
            // The sword is given only when the rank moves from below INSANE to INSANE, so further
            // gains at INSANE give nothing more.
            if (newRank == Rank.INSANE) {
                player.addItem(new ItemStack(RankProgressionMod.SWORD_OF_INSANER.get()));
            }
        }
    }

    // Drops the player three tiers (one full rank) down to that tier's starting RP
    public static void removeFullRank(ServerPlayer player) {
        // Example: 36000 RP sits at index 7 (35000 ≤ 36000 < 49000, COPPER_II), drops to index 4
        // and becomes 9500 RP (SILVER_II). Index 2 or lower clamps to 0 RP.
        int current = points(player);
        int index = rankFor(current).ordinal();
        int lowered = Math.max(0, index - 3);
        int after = STARTS[lowered];
        player.getScoreboard().getOrCreatePlayerScore(player, objective(player.getScoreboard())).set(after);
        RankNetwork.syncRank(player, after);
    }

    public static int points(ServerPlayer player) {
        return player.getScoreboard().getOrCreatePlayerScore(player, objective(player.getScoreboard())).get();
    }

    /**
     * Unlike points, this returns 0 instead of creating the objective, so it also works on a
     * client scoreboard that has no objective yet.
     */
    public static int clientPoints(Player player) {
        Objective obj = player.getScoreboard().getObjective(OBJECTIVE);
        return obj == null ? 0 : player.getScoreboard().getOrCreatePlayerScore(player, obj).get();
    }

    public static void sync(ServerPlayer player) {
        RankNetwork.syncRank(player, points(player));
    }

    /**
     * Compares ordinals, so it holds for the given rank and every rank declared after it.
     */
    public static boolean hasAtLeast(ServerPlayer player, Rank rank) {
        return rankFor(points(player)).ordinal() >= rank.ordinal();
    }

    public static void copy(Player from, Player to) {
        to.getScoreboard().getOrCreatePlayerScore(to, objective(to.getScoreboard())).set(clientPoints(from));
    }

    /**
     * STARTS is ascending, so the last threshold reached wins. For example, 5000 RP stops at index
     * 2 (BRONZE_III) because 5400 > 5000. Negative points keep index 0.
     */
    public static Rank rankFor(int points) {
        int found = 0;
        for (int i = 0; i < STARTS.length; i++) {
            if (points >= STARTS[i]) {
                found = i;
            }
        }
        return Rank.values()[found];
    }

    public static int requiredFor(Rank rank) {
        return STARTS[rank.ordinal()];
    }

    /**
     * Returns the width of the rank's RP band: SILVER_I gives 9500 − 5400 = 4100. INSANE is the
     * last index, so it returns 1 instead of reading past the end of STARTS.
     */
    public static int requiredForNext(Rank rank) {
        return rank == Rank.INSANE ? 1 : STARTS[rank.ordinal() + 1] - STARTS[rank.ordinal()];
    }
}
