/*
 * Picks a move on a 3x3 board by matching a few fixed shapes, and otherwise chooses at random.
 * choose counts PLAYER tags in availableCells and OPPONENT tags in allCells, then reads the grid
 * as availableLines[row][column] to find the shapes. When a shape matches, the first candidate
 * from getMoves is reused with only its target cell rewritten. When none matches, a uniformly
 * random candidate is returned. Either way the result is an element of the getMoves list, never
 * the Move created at the start.
 */
package com.rb.syvilix.strategy;

import android.widget.ImageView;

import com.syvilix.colors.BoardAnalyzer;
import com.syvilix.colors.CellTag;
import com.syvilix.colors.Move;
import com.syvilix.colors.Position;

import java.util.List;
import java.util.Random;

public class TacticStrategy extends BoardAnalyzer {

    @Override
    public Move choose(
            ImageView[] availableCells,
            ImageView[][] availableLines,
            ImageView[] allCells) {

        Move move = new Move();
        List<Move> moves = getMoves(availableCells,availableLines);

        Boolean detectedTactic = false;
        Boolean playerMarked = false;
        int playerMarkCount = 0;
        int opponentMarkCount = 0;

        // Counts are taken once here. The two-and-two shape needs exactly two PLAYER and two
        // OPPONENT tags by these counts, and the opponent-line shape needs exactly one OPPONENT
        // tag.
        for(int i=0; i<(availableCells.length); i++){
            if(availableCells[i].getTag() == CellTag.PLAYER){
                playerMarked = true;
                playerMarkCount++;
            }
            if(allCells[i].getTag() == CellTag.OPPONENT){
                opponentMarkCount++;
            }
        }

        // With any PLAYER tag the first candidate becomes the base move, and a matched shape later
        // overwrites only its to row and column, keeping from and index. This throws when getMoves
        // returned an empty list.
        if(playerMarked){
            move = moves.get(0);
        }

        // Shapes are tried only while fewer than three PLAYER tags were counted; three or more go
        // straight to the random fallback.
        if(playerMarked && playerMarkCount < 3){
            if(playerMarkCount == 2 && opponentMarkCount == 2) {
                int r = 0, c = 0;
                // The row-major scan keeps the last PLAYER cell found, so with two on the grid the
                // one later in reading order decides the shape; r and c stay 0 if the grid holds
                // none.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        if (availableLines[i][j].getTag() == CellTag.PLAYER) {
                            r = i;
                            c = j;
                        }
                    }
                }
                // Each corner case tries the three lines through that corner and targets the
                // line's far end when both the far end and the middle cell are empty, so the
                // target is always an empty cell. Example: last player cell (2,0) with (0,2) and
                // (1,1) empty gives target (0,2). Edge cells such as (0,1) match no case and leave
                // detectedTactic false.
                if(r == 0 && c == 0){
                    if(availableLines[2][2].getTag() == CellTag.EMPTY && availableLines[1][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 2;
                        detectedTactic = true;
                    }else if(availableLines[0][2].getTag() == CellTag.EMPTY && availableLines[0][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 2;
                        detectedTactic = true;
                    }else if(availableLines[2][0].getTag() == CellTag.EMPTY && availableLines[1][0].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 0;
                        detectedTactic = true;
                    }
                }else if(r == 2 && c == 0){
                    if(availableLines[0][2].getTag() == CellTag.EMPTY && availableLines[1][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 2;
                        detectedTactic = true;
                    }else if(availableLines[0][0].getTag() == CellTag.EMPTY && availableLines[1][0].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 0;
                        detectedTactic = true;
                    }else if(availableLines[2][2].getTag() == CellTag.EMPTY && availableLines[2][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 2;
                        detectedTactic = true;
                    }
                }else if(r == 2 && c == 2){
                    if(availableLines[0][0].getTag() == CellTag.EMPTY && availableLines[1][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 0;
                        detectedTactic = true;
                    }else if(availableLines[2][0].getTag() == CellTag.EMPTY && availableLines[2][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 0;
                        detectedTactic = true;
                    }else if(availableLines[0][2].getTag() == CellTag.EMPTY && availableLines[1][2].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 2;
                        detectedTactic = true;
                    }

                }else if(r == 0 && c == 2){
                    if(availableLines[2][0].getTag() == CellTag.EMPTY && availableLines[1][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 0;
                        detectedTactic = true;
                    }else if(availableLines[0][0].getTag() == CellTag.EMPTY && availableLines[0][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 0;
                        detectedTactic = true;
                    }else if(availableLines[2][2].getTag() == CellTag.EMPTY && availableLines[1][2].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 2;
                        detectedTactic = true;
                    }

                }else if(r == 1 && c == 1){
                    if(availableLines[0][0].getTag() == CellTag.EMPTY && availableLines[2][2].getTag() == CellTag.EMPTY) {
                        move.to.row = 0;
                        move.to.column = 0;
                        detectedTactic = true;
                    }else if(availableLines[1][0].getTag() == CellTag.EMPTY && availableLines[1][2].getTag() == CellTag.EMPTY) {
                        move.to.row = 1;
                        move.to.column = 0;
                        detectedTactic = true;
                    }
                    else if(availableLines[2][0].getTag() == CellTag.EMPTY && availableLines[0][2].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 0;
                        detectedTactic = true;
                    }
                    else if(availableLines[2][1].getTag() == CellTag.EMPTY && availableLines[0][1].getTag() == CellTag.EMPTY) {
                        move.to.row = 2;
                        move.to.column = 1;
                        detectedTactic = true;
                    }
                }
            }

            // The scan puts the first OPPONENT tag in opponent1 and any later one in opponent2. With
            // only one found, opponent2 stays at -1 and no pattern below can match.
            if(!detectedTactic && playerMarked && opponentMarkCount == 1){
                Position opponent1 = new Position();
                Position opponent2 = new Position();

                // With three or more OPPONENT tags on the grid, opponent2 ends up holding the last
                // one in reading order, because each later match overwrites it.
                for (int i = 0; i < 3; i++) {
                    for (int j = 0; j < 3; j++) {
                        if (availableLines[i][j].getTag() == CellTag.OPPONENT) {
                            if(opponent1.row < 0) {
                                opponent1.row = i;
                                opponent1.column = j;
                            }else{
                                opponent2.row = i;
                                opponent2.column = j;
                            }
                        }
                    }
                }

                // All three shapes need an opponent at (0,0) plus one neighbour on the diagonal,
                // the left column or the top row. The target is the remaining cell of that line:
                // (1,1) gives (2,2), (1,0) gives (2,0), and (0,1) gives (0,2). Each shape needs a
                // different opponent2, so at most one of these separate ifs fires.
                if((opponent1.row == 0 && opponent1.column == 0 && opponent2.row == 1 && opponent2.column == 1) ||
                  (opponent2.row == 0 && opponent2.column == 0 && opponent1.row == 1 && opponent1.column == 1)){
                    move.to.row = 2;
                    move.to.column = 2;
                    detectedTactic = true;
                }

                if((opponent1.row == 0 && opponent1.column == 0 && opponent2.row == 1 && opponent2.column == 0) ||
                  (opponent2.row == 0 && opponent2.column == 0 && opponent1.row == 1 && opponent1.column == 0)){
                    move.to.row = 2;
                    move.to.column = 0;
                    detectedTactic = true;
                }

                if((opponent1.row == 0 && opponent1.column == 0 && opponent2.row == 0 && opponent2.column == 1) ||
                  (opponent2.row == 0 && opponent2.column == 0 && opponent1.row == 0 && opponent1.column == 1)){
                    move.to.row = 0;
                    move.to.column = 2;
                    detectedTactic = true;
                }
            }
        }

        if(!detectedTactic) {
            // No particular tactic so make a random move
            Random random = new Random();
            // This is the fallback for every unmatched case, including no PLAYER tag at all;
            // nextInt needs a positive bound, so an empty candidate list throws here.
            int value = random.nextInt(((moves.size())));
            move = moves.get(value);
        }

        return move;
    }
}
