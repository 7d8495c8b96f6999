/*
 * Keeps each player's ranked points as a score under a fixed objective name and maps any total to
 * one of sixteen ranks through the ascending STARTS table. Server-side changes go through add or
 * removeFullRank, which write the new score and then call sync so the total is sent on. points
 * creates the objective on demand, while clientPoints only reads it and falls back to 0.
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
     * Order matters: ordinal indexes STARTS, and rank comparisons use ordinal or compareTo, so
     * adding or moving a constant needs a matching STARTS entry.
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
        Rank(String label, int color) { this.label = label; this.color = color; }
    }

    // Minimum RP for each rank, in the same order as Rank
    private static final int[] STARTS = {0, 800, 2400, 5400, 9500, 15500, 24000, 35000, 49000, 66000, 87000, 114000, 148000, 190000, 242000, 310000};
    private static final String OBJECTIVE = "ranked_rp";

    /**
     * Looks up the objective by name and creates it only when it is absent, so every later call in
     * this class gets a usable objective.
     */
    private static class_266 objective(class_269 s) {
        class_266 o = s.method_1165(OBJECTIVE);
        return o != null ? o : s.method_1168(OBJECTIVE, class_274.field_1468, class_2561.method_43470("Ranked RP"), class_274.class_275.field_1472);
    }

    public static int points(class_3222 p) {
        return p.method_7327().method_1180(p.method_5820(), objective(p.method_7327())).method_1126();
    }

    /**
     * Unlike points, this never creates the objective, so a side that lacks it reads 0 instead of
     * adding one.
     */
    public static int clientPoints(class_1657 p) {
        class_266 o = p.method_7327().method_1165(OBJECTIVE);
        return o == null ? 0 : p.method_7327().method_1180(p.method_5820(), o).method_1126();
    }

    public static void sync(class_3222 p) {
        RankProgressionMod.syncRank(p, points(p));
    }

    public static void add(class_3222 p, int amount) {
        class_269 s = p.method_7327();
        // The old total is read before the write so the rank-up check below can compare the old
        // and new ranks; an amount of 0 just rewrites the same score and resyncs.
        int before = points(p);
        int after = before + amount;
        s.method_1180(p.method_5820(), objective(s)).method_1128(after);
        sync(p);

        if (amount > 0) p.method_7353(class_2561.method_43470("+" + amount + " RP"), true);
        // Only upward crossings announce, and a gain that skips several ranks gives one message
        // naming the final rank; reaching INSANE also hands the player a fresh SWORD_OF_INSANER
        // stack.
        if (rankFor(after).compareTo(rankFor(before)) > 0) {
            p.method_7353(class_2561.method_43470("RANK UP! " + rankFor(after).label), false);
            if (rankFor(after) == Rank.INSANE) p.method_7270(new class_1799(RankProgressionMod.SWORD_OF_INSANER));
        }
    }

    // Drops the player to the start of the rank below the current one
    public static void removeFullRank(class_3222 p) {
        class_269 s = p.method_7327();
        // Example: 5000 points is BRONZE_III (index 2), so the score becomes STARTS[1] = 800; at
        // BRONZE_I the max clamps the index to 0 and the score becomes 0.
        int i = Math.max(0, rankFor(points(p)).ordinal() - 1);
        s.method_1180(p.method_5820(), objective(s)).method_1128(STARTS[i]);
        sync(p);
    }

    public static Rank rankFor(int points) {
        int i = 0;
        // Keeps the last start not above points, so STARTS must stay ascending and as long as Rank.
        // Example: 2399 gives index 1, BRONZE_II; any negative total gives BRONZE_I.
        for (int n = 0; n < STARTS.length; n++) if (points >= STARTS[n]) i = n;
        return Rank.values()[i];
    }

    public static int requiredFor(Rank r) { return STARTS[r.ordinal()]; }

    public static int requiredForNext(Rank r) {
        // INSANE has no next start, so it returns 1 instead of reading past the array; for
        // PLATINUM_I it gives 87000 - 66000 = 21000.
        return r == Rank.INSANE ? 1 : STARTS[r.ordinal() + 1] - STARTS[r.ordinal()];
    }

    public static boolean hasAtLeast(class_3222 p, Rank r) {
        return rankFor(points(p)).ordinal() >= r.ordinal();
    }
}
