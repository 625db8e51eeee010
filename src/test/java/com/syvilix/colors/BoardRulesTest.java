/*
 * Checks the move rules of the board analysis on a 3×3 grid of ImageViews whose tags mark green
 * (PLAYER), blue (OPPONENT) or empty cells, built from short strings. The getMoves results are
 * compared as "index:fromRow,fromColumn>toRow,toColumn" strings, where index 1 is a placement from
 * the reserve and index 2 is a step on the board. Hand-made moves feed the threat and fork checks.
 * The strategy tests call choose with the green reserve, the board and the blue reserve, in that
 * order.
 */
package com.syvilix.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.rb.syvilix.strategy.TacticStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    private final BoardAnalyzer analyzer = new LevelStrategy(4);

    private static ImageView cell(char c) {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setTag(c == 'g' ? CellTag.PLAYER : c == 'b' ? CellTag.OPPONENT : CellTag.EMPTY);
        return view;
    }

    /** Cells in row-major order: 'g' green (PLAYER), 'b' blue (OPPONENT), '.' empty. */
    private static ImageView[][] board(String cells) {
        ImageView[][] board = new ImageView[3][3];
        for (int i = 0; i < 9; i++) {
            // Row-major order: index 5 lands at row 5/3 = 1, column 5%3 = 2.
            board[i / 3][i % 3] = cell(cells.charAt(i));
        }
        return board;
    }

    private static ImageView[] reserve(String slots) {
        return new ImageView[] {cell(slots.charAt(0)), cell(slots.charAt(1)), cell(slots.charAt(2))};
    }

    private static String text(Move move) {
        // Index, then the from and to cells: a placement from reserve slot 2 into (0,1) reads
        // "1:2,-1>0,1", and a step from (1,0) to (2,0) reads "2:1,0>2,0".
        return move.index + ":" + move.from.row + "," + move.from.column + ">" + move.to.row + "," + move.to.column;
    }

    private List<String> moves(String reserve, String board) {
        List<String> list = new ArrayList<String>();
        for (Object move : analyzer.getMoves(reserve(reserve), board(board))) {
            list.add(text((Move) move));
        }
        return list;
    }

    private static Move move(int fromRow, int fromColumn, int toRow, int toColumn) {
        Move move = new Move();
        move.from = new Position(fromRow, fromColumn);
        move.to = new Position(toRow, toColumn);
        return move;
    }

    @Test
    public void getMovesPlacesFromTheReserveFirstThenStepsToEmptyNeighbours() {
        // Slot 1 of the reserve is empty, and every placement comes from row 2, the last filled
        // slot. The targets are the seven empty cells in row-major order, skipping blue (0,0) and
        // green (1,1).
        assertEquals(Arrays.asList("1:2,-1>0,1", "1:2,-1>0,2", "1:2,-1>1,0", "1:2,-1>1,2", "1:2,-1>2,0",
                "1:2,-1>2,1", "1:2,-1>2,2"), moves("g.g", "b...g...."));
        // A corner reaches the centre; an edge-middle cell only its orthogonal neighbours.
        assertEquals(Arrays.asList("2:0,0>1,1", "2:1,0>2,0", "2:1,0>1,1"), moves("...", "gb.g....."));
        // The centre reaches all eight neighbours, and only the blue corners (0,0) and (2,2) are
        // left out.
        assertEquals(Arrays.asList("2:1,1>0,1", "2:1,1>0,2", "2:1,1>1,0", "2:1,1>1,2", "2:1,1>2,0", "2:1,1>2,1"),
                moves("...", "b...g...b"));
        // Green's only token, at (0,0), is walled in by blue on all three neighbours and the
        // reserve is empty, so there is no move at all.
        assertEquals(0, moves("...", "gbbbb....").size());
    }

    @Test
    public void winningAndOpponentThreatsReadTheLinesThroughTheTarget() {
        ImageView[][] board = board("gg." + "..g" + "bb.");
        assertTrue(analyzer.hasWinningThreat(move(-1, -1, 0, 2), board));
        assertFalse(analyzer.hasWinningThreat(move(-1, -1, 1, 1), board));
        // Leaving (1,2) does not touch row 0, so this step still completes that row.
        assertTrue(analyzer.hasWinningThreat(move(1, 2, 0, 2), board));
        // A step leaves its own line: (0,1) to (0,2) cannot complete row 0.
        assertFalse(analyzer.hasWinningThreat(move(0, 1, 0, 2), board));

        // A threat means the target is the empty end of two blues: row 2 reads b, b and then
        // (2,2).
        assertTrue(analyzer.hasOpponentThreat(move(-1, -1, 2, 2), board));
        assertFalse(analyzer.hasOpponentThreat(move(-1, -1, 0, 2), board));
        assertTrue(analyzer.hasOpponentThreat(move(1, 2, 2, 2), board));
        // No line through (1,1) holds two blues: column 1 reads g, ., b and the anti-diagonal
        // reads ., ., b.
        assertFalse(analyzer.hasOpponentThreat(move(1, 2, 1, 1), board));
    }

    @Test
    public void aForkMoveLeavesACellThatCompletesTheOpponentsLine() {
        ImageView[][] board = board("gb." + "b.." + "b..");
        // Moving green off (0,0) leaves column 0 with blue at (1,0) and (2,0), and blue (0,1) can
        // step into the freed corner.
        assertTrue(analyzer.isForkMove(move(0, 0, 1, 1), board));
        assertFalse(analyzer.isForkMove(move(-1, -1, 1, 1), board));

        // Leaving a corner of a diagonal: the blue neighbour off the diagonal steps into it.
        assertTrue(analyzer.isForkMove(move(2, 0, 2, 1), board("g.b" + "bb." + "g.g")));
        assertTrue(analyzer.isForkMove(move(2, 2, 2, 1), board("b.g" + ".bb" + "g.g")));
        // This is the same anti-diagonal, but the freed corner (2,0) has no blue neighbour off
        // that line: (1,0) is empty and (1,1) lies on the line.
        assertFalse(analyzer.isForkMove(move(2, 0, 2, 1), board("gbb" + ".b." + "g.g")));

        ImageView[][] centre = board("b.." + ".g." + "..b");
        // Freeing the centre of the b, ., b diagonal counts as a fork, although both blues lie on
        // that line.
        assertTrue(analyzer.isForkMove(move(1, 1, 0, 1), centre));
        assertFalse(analyzer.isForkMove(move(1, 1, 0, 1), board("b.." + ".g." + ".b.")));
    }

    @Test
    public void tacticStrategyPlaysItsFixedReplies() {
        // One blue token left in reserve, two on the board at (0,0) and (0,1): green takes (0,2).
        Move move = new TacticStrategy().choose(reserve("g.."), board("bb." + ".g." + "g.."), reserve("b.."));
        assertEquals("0,2", move.to.row + "," + move.to.column);
        // Two tokens each in reserve and green in the centre: (1,0), the open end of row 1.
        move = new TacticStrategy().choose(reserve("gg."), board("..." + ".g." + "..b"), reserve("bb."));
        assertEquals("1:1,-1>1,0", text(move));
    }

    @Test
    public void levelStrategyPicksTheChooserOfEachLevel() {
        // Level 1: the tactic reply for green in corner (2,0).
        Move move = new LevelStrategy(1).choose(reserve("gg."), board("..." + ".b." + "g.."), reserve("bb."));
        assertEquals("1:1,-1>0,0", text(move));

        // Green wins at (0,2) and must block blue at (1,2).
        String board = "gg." + "bb." + "...";
        // Levels 3 and 4 both prefer the win at (0,2) over the block at (1,2).
        for (int level : new int[] {3, 4}) {
            assertEquals("1:0,-1>0,2", text(new LevelStrategy(level).choose(reserve("g.."), board(board), reserve("b.."))));
        }
        // Level 2 may return either the win or the block, so the ten runs only check that each
        // pick is one of the two.
        for (int i = 0; i < 10; i++) {
            String pick = text(new LevelStrategy(2).choose(reserve("g.."), board(board), reserve("b..")));
            assertTrue(pick, pick.equals("1:0,-1>0,2") || pick.equals("1:0,-1>1,2"));
        }
        // Levels 0 and 5 return a move with its index and every coordinate at -1 rather than null,
        // which text() relies on.
        for (int level : new int[] {0, 5}) {
            assertEquals("-1:-1,-1>-1,-1", text(new LevelStrategy(level).choose(reserve("g.."), board(board), reserve("b.."))));
        }
    }
}
