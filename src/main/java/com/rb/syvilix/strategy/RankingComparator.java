/*
 * Orders moves from highest to lowest score for TopPickStrategy, casting each compare argument to
 * Move.
 */
package com.rb.syvilix.strategy;

import com.syvilix.colors.Move;

import java.util.Comparator;

class RankingComparator implements Comparator {

    final TopPickStrategy owner;

    RankingComparator(TopPickStrategy inst) {
        owner = inst;
    }

    public int compareMoves(Move move1, Move move2) {
        // The operands are reversed: scores 90 and 20 give 20.compareTo(90), which is negative, so
        // the 90 move sorts ahead.
        return move2.score.compareTo(move1.score);
    }

    @Override
    public int compare(Object o1, Object o2) {
        Move p0 = (Move) o1;
        Move p1 = (Move) o2;
        return compareMoves(p0, p1);
    }
}
