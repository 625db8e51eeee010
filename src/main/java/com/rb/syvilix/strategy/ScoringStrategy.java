/*
 * Picks the highest-scoring candidate. choose gets candidates from getMoves, and rankMoves scores
 * each one against the availableLines grid. It then sorts that same list in place with
 * ScoringComparator, and the first element is returned.
 */
package com.rb.syvilix.strategy;

import android.widget.ImageView;

import com.syvilix.colors.BoardAnalyzer;
import com.syvilix.colors.Move;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class ScoringStrategy extends BoardAnalyzer {

    public ScoringStrategy(){
        super();
    }

    private List rankMoves(List moves, ImageView[][] currentBoard) {
        Random random = new Random();
        Move move;
        int randomScore;
        for (int i = 0; i < moves.size(); i++) {
            move = (Move) moves.get(i);
            // Each move first gets a random 0 to 29. This orders unmatched moves randomly and
            // stays below every fixed score except the 0 given to fork moves.
            randomScore = random.nextInt(30);
            move.score = randomScore;
            // The first check that passes sets the score and skips the rest, so a move flagged by
            // hasWinningThreat gets 100 only when the earlier checks fail.
            if (hasOpenLine(move,currentBoard)) {
                move.score = 60;
            } else if (hasDoubleThreat(move,currentBoard)) {
                move.score = 50;
            } else if (hasWinningThreat(move,currentBoard)) {
                move.score = 100;
            } else if (isForkMove(move,currentBoard)) {
                move.score = 0;
            } else if (hasOpponentThreat(move,currentBoard)) {
                move.score = 90;
            }
        }
        Collections.sort(moves, new ScoringComparator(this));
        return moves;
    }

    private boolean hasOpenLine(Move move, ImageView[][] currentBoard) {
        return false;
    }

    private boolean hasDoubleThreat(Move move, ImageView[][] currentBoard) {
        return false;
    }

    @Override
    public Move choose(
            ImageView[] availableCells,
            ImageView[][] availableLines,
            ImageView[] allCells) {

        List<Move> moves = getMoves(availableCells,availableLines);

        List<Move> rankedMoves = rankMoves(moves,availableLines);

        // List.get(0) throws if getMoves returned no candidates.
        return rankedMoves.get(0);
    }
}
