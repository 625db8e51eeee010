package com.rb.syvilix.strategy;

import android.widget.ImageView;

import com.syvilix.colors.BoardAnalyzer;
import com.syvilix.colors.Move;

import java.util.Collections;
import java.util.List;
import java.util.Random;

public class TopPickStrategy extends BoardAnalyzer {

    public TopPickStrategy(){
        super();
    }

    /**
     * Test moves against various scenarios
     *
     * @param moves All currently possible moves to play
     * @return Ordered list of moves based on scoring scenario
     */
    private List rankMoves(List moves, ImageView[][] currentBoard) {
        // Test moves against various scenarios

        Random random = new Random();
        Move move;
        int randomScore;
        // Each move gets a random base score from 0 to 29. The opponent threat is checked before
        // the winning threat, so a move that has both scores 90.
        for (int i = 0; i < moves.size(); i++) {
            move = (Move) moves.get(i);
            randomScore = random.nextInt(30);
            move.score = randomScore;
            if (hasOpponentThreat(move,currentBoard)) {
                move.score = 90;
            }else if (hasWinningThreat(move,currentBoard)) {
                move.score = 100;
            }
        }
        Collections.sort(moves, new RankingComparator(this));
        return moves;
    }


    @Override
    public Move choose(
            ImageView[] availableCells,
            ImageView[][] availableLines,
            ImageView[] allCells) {

        List<Move> moves = getMoves(availableCells,availableLines);

        List<Move> rankedMoves = rankMoves(moves,availableLines);

        // A single move is returned directly because index 1 would not exist. An empty list still
        // throws further down.
        if(rankedMoves.size() == 1)
            return rankedMoves.get(0);

        // Spread moves out over top two.
        Random random = new Random();
        // randInt runs from 0 to 99. Values above 50 are 49 of the 100, so the top move is picked
        // 49% of the time and the second 51%.
        int randInt = random.nextInt(100);
        if (randInt > 50) {
            return rankedMoves.get(0);
        } else {
            return rankedMoves.get(1);
        }
    }
}
