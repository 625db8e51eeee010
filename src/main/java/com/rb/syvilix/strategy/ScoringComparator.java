/*
 * Sorts moves highest score first for ScoringStrategy; compare casts both arguments to Move, so
 * any other type raises ClassCastException.
 */
package com.rb.syvilix.strategy;

import com.syvilix.colors.Move;

import java.util.Comparator;

class ScoringComparator implements Comparator {

    final ScoringStrategy owner;

    ScoringComparator(ScoringStrategy inst) {
        owner = inst;
    }

    public int compareMoves(Move move1, Move move2) {
        // Comparing second to first reverses the natural order: compareMoves(a 60 move, a 100
        // move) is positive, which places the 100 move first.
        return move2.score.compareTo(move1.score);
    }

    @Override
    public int compare(Object o1, Object o2) {
        Move p0 = (Move) o1;
        Move p1 = (Move) o2;
        return compareMoves(p0,p1);
    }
}
