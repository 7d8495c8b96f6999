/*
 * Non-instantiable holder class that has no members.
 */
package com.beldator.rank_progression_137ab8da;

public final class RankHud {
    private RankHud() {
    }
}
