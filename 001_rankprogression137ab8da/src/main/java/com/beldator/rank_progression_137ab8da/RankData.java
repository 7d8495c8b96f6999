/*
 * Keeps each player's RP as a score in the ranked_rp objective and maps totals onto sixteen ranks
 * through the STARTS thresholds. add and removeFullRank write the score, then call sync, which
 * forwards the new total to RankProgressionMod.syncRank. rankFor is the one conversion from points
 * to Rank that the other helpers build on.
 */
package com.beldator.rank_progression_137ab8da;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_274;
import net.minecraft.class_3222;

public final class RankData {
    /**
     * Declaration order is rank order: ordinals index STARTS, and add and hasAtLeast compare
     * ordinals, so a new rank needs its threshold inserted at the same position.
     */
    public enum Rank {
        BRONZE_I("Bronze I", 0xFFCD7F32), BRONZE_II("Bronze II", 0xFFCD7F32), BRONZE_III("Bronze III", 0xFFCD7F32),
        SILVER_I("Silver I", 0xFFC5D0DB), SILVER_II("Silver II", 0xFFC5D0DB), SILVER_III("Silver III", 0xFFC5D0DB),
        COPPER_I("Copper I", 0xFFD97A49), COPPER_II("Copper II", 0xFFD97A49), COPPER_III("Copper III", 0xFFD97A49),
        PLATINUM_I("Platinum I", 0xFF64E3DF), PLATINUM_II("Platinum II", 0xFF64E3DF), PLATINUM_III("Platinum III", 0xFF64E3DF),
        SUPER_DIAMOND_I("SuperDiamond I", 0xFF6EDCFF), SUPER_DIAMOND_II("SuperDiamond II", 0xFF6EDCFF), SUPER_DIAMOND_III("SuperDiamond III", 0xFF6EDCFF),
        INSANE("INSANE", 0xFFFF3DCE);
        public final String label;
        public final int color;
        Rank(String label, int color) {
            this.label = label;
            this.color = color;
        }
    }
    // RP threshold at which each rank starts, indexed by Rank ordinal
    private static final int[] STARTS = {0,800,2400,5400,9500,15500,24000,35000,49000,66000,87000,114000,148000,190000,242000,310000};
    private static final String OBJECTIVE = "ranked_rp";
    /**
     * Looks the objective up by name and creates it on first use, so server-side reads never find
     * it missing.
     */
    private static class_266 objective(class_269 board) {
        var obj = board.method_1170(OBJECTIVE);
        return obj != null ? obj : board.method_1168(OBJECTIVE, class_274.field_1468,
                class_2561.method_43470("Ranked RP"), class_274.class_275.field_1472, false, null);
    }
    public static int points(class_3222 player) { return player.method_7327().method_1180(player, objective(player.method_7327())).method_55409(); }
    /**
     * Never creates the objective; reports 0 when it is absent from this scoreboard.
     */
    public static int clientPoints(class_1657 player) {
        var obj = player.method_7327().method_1170(OBJECTIVE);
        return obj == null ? 0 : player.method_7327().method_1180(player, obj).method_55409();
    }
    public static void sync(class_3222 player) { RankProgressionMod.syncRank(player, points(player)); }
    public static void add(class_3222 player, int amount) {
        var board = player.method_7327();
        // The old total is read before writing so the rank check can compare both; with amount 0,
        // as on join, only the sync happens.
        int before = points(player);
        int after = before + amount;
        board.method_1180(player, objective(board)).method_55410(after);
        sync(player);
        if (amount > 0) player.method_7353(class_2561.method_43470("+" + amount + " RP"), true);
        // A rise in rank sends the message. Each time the rank becomes INSANE a new sword is
        // given.
        if (rankFor(after).compareTo(rankFor(before)) > 0) {
            // Only the final rank is named, so a jump from 0 to 2500 RP announces Bronze III once.
            player.method_7353(class_2561.method_43470("RANK UP! " + rankFor(after).label), false);
            if (rankFor(after) == Rank.INSANE) player.method_7270(new class_1799(RankProgressionMod.SWORD_OF_INSANER));
        }
    }
    public static void removeFullRank(class_3222 player) {
        var board = player.method_7327();
        int current = rankFor(points(player)).ordinal();
        // Drops to the start of the rank below, e.g. 10000 RP (Silver II) becomes 5400; at Bronze
        // I, max keeps it at 0.
        int lower = Math.max(0, current - 1);
        board.method_1180(player, objective(board)).method_55410(STARTS[lower]);
        sync(player);
    }
    public static Rank rankFor(int points) {
        int rank = 0;
        // Keeps the last threshold not above points: 2500 RP matches 0, 800 and 2400, giving
        // Bronze III; negative totals fall back to Bronze I.
        for (int i = 0; i < STARTS.length; i++) if (points >= STARTS[i]) rank = i;
        return Rank.values()[rank];
    }
    public static int requiredFor(Rank rank) { return STARTS[rank.ordinal()]; }
    /**
     * Band width, e.g. Silver I: 9500 - 5400 = 4100; INSANE returns 1 because ordinal + 1 would
     * index past the end of STARTS.
     */
    public static int requiredForNext(Rank rank) { return rank == Rank.INSANE ? 1 : STARTS[rank.ordinal()+1] - STARTS[rank.ordinal()]; }
    public static boolean hasAtLeast(class_3222 player, Rank rank) { return rankFor(points(player)).ordinal() >= rank.ordinal(); }
}
