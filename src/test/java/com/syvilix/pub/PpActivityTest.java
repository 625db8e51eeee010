/*
 * Plays PpActivity under Robolectric. Each game is either a new one written by
 * MenuActivity.saveGame, or a game in progress that store() writes straight into the
 * "estadoDelJuego" preferences. A person's move is replayed as a touch on the token followed by
 * drag events on a cell's frame. The computer's reply runs on an AiMoveThread, which awaitComputer
 * joins before it runs the main looper's queued work. Results are read from PpActivity's static
 * fields (boardCells, the two token arrays, currentTurn, the arrows, aiLevel), from toasts and
 * from score texts, so every test opens its own screen before reading them.
 */
package com.syvilix.pub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Looper;
import android.view.DragEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.syvilix.colors.CellTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PpActivityTest {

    /**
     * drag() sends its drop events to these frame views, indexed [row][column].
     */
    private static final int[][] FRAMES = {
            {R.id.frame00, R.id.frame01, R.id.frame02},
            {R.id.frame10, R.id.frame11, R.id.frame12},
            {R.id.frame20, R.id.frame21, R.id.frame22}};

    /**
     * The controller is kept so the tests can pause, stop, restart and recreate the screen.
     */
    private ActivityController<PpActivity> controller;
    /**
     * open() sets this field, and it is set again after recreate, because text() and drag() look
     * views up in it.
     */
    private PpActivity activity;

    /** A new game stored by the menu for this level, blue or green first, then the game screen. */
    private PpActivity newGame(int level, boolean blueStarts) {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((RadioButton) menu.findViewById(blueStarts ? R.id.optAzules : R.id.optVerdes)).setChecked(true);
        // Only the level and the checked side are chosen here. open() then starts the game screen
        // from a plain intent, so that screen must take the stored game from the preferences.
        menu.saveGame(level);
        return open();
    }

    private PpActivity open() {
        controller = Robolectric.buildActivity(PpActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PpActivity.class)).setup();
        return activity = controller.get();
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("estadoDelJuego", 0);
    }

    /**
     * Stores a game in progress: rows of the board as 'g' (green), 'b' (blue) or '.', and how many
     * tokens each reserve still holds.
     */
    private void store(int level, int turn, String board, int greenReserve, int blueReserve) {
        // turno and turnoInicial get the same side, and the names are fixed to "Rival" and "Yo".
        SharedPreferences.Editor ed = prefs().edit().putInt("nivelJugadorIA", level)
                .putInt("turno", turn).putInt("turnoInicial", turn)
                .putString("nombreJugadorIA", "Rival").putString("nombreJugadorYo", "Yo");
        for (int i = 0; i < 3; i++) {
            // Reserve slots fill from 0, so greenReserve 1 puts green in fiv0 only. The fia keys
            // hold blue's slots, and fit<row><column> holds the board.
            ed.putInt("fiv" + i, i < greenReserve ? CellTag.PLAYER : CellTag.EMPTY);
            ed.putInt("fia" + i, i < blueReserve ? CellTag.OPPONENT : CellTag.EMPTY);
            for (int j = 0; j < 3; j++) {
                ed.putInt("fit" + i + j, tag(board.charAt(i * 3 + j)));
            }
        }
        ed.commit();
    }

    /** A cell's tag for 'g' (green), 'b' (blue) or '.'. */
    private static Integer tag(char c) {
        return c == 'g' ? CellTag.PLAYER : c == 'b' ? CellTag.OPPONENT : CellTag.EMPTY;
    }

    /** The board as rows of 'g', 'b' and '.', read from the cells' tags. */
    private static String board() {
        StringBuilder s = new StringBuilder();
        for (ImageView[] row : PpActivity.boardCells) {
            for (ImageView cell : row) {
                Object tag = cell.getTag();
                s.append(tag == CellTag.PLAYER ? 'g' : tag == CellTag.OPPONENT ? 'b' : '.');
            }
        }
        return s.toString();
    }

    private static int count(ImageView[] reserve, Integer tag) {
        int n = 0;
        for (ImageView token : reserve) {
            n += token.getTag() == tag ? 1 : 0;
        }
        return n;
    }

    private static int image(ImageView view) {
        // Gives the drawable resource the view's image was made from, as Robolectric records it.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A person's drag: the touch on the token, then its drop on a cell's frame. */
    private boolean drag(ImageView token, int row, int column) {
        // A token that ignores the down touch cannot be dragged, and false tells the test that no
        // drop was tried.
        if (!token.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0))) {
            return false;
        }
        View frame = activity.findViewById(FRAMES[row][column]);
        frame.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build());
        // The dragged token goes along as the drop's local state.
        frame.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(token).build());
        frame.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_ENDED).build());
        return true;
    }

    private static boolean computerRunning() {
        // Looks for a live AiMoveThread among all the threads the JVM reports.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AiMoveThread) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the computer's move, then runs what it posted to the main thread. */
    private static void awaitComputer() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof AiMoveThread) {
                thread.join();
            }
        }
        // This runs even when no thread was found, so work already queued on the main looper still
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void openingShowsNamesScoresFullReservesEmptyBoardAndTheMoversArrow() {
        // Scores are kept per level, here puntosYo2 and puntosEl2 for level 2.
        prefs().edit().putInt("puntosYo2", 3).putInt("puntosEl2", 1).commit();
        newGame(2, true);

        assertEquals("Yo", text(R.id.textViewYo));
        assertEquals("Normal", text(R.id.textViewOponente));
        assertEquals("3", text(R.id.textViewPuntosYo));
        assertEquals("1", text(R.id.textViewPuntosOponente));
        assertEquals(3, count(PpActivity.greenTokens, CellTag.PLAYER));
        assertEquals(3, count(PpActivity.blueTokens, CellTag.OPPONENT));
        assertEquals(R.drawable.ic_ficha_verde, image(PpActivity.greenTokens[2]));
        assertEquals(R.drawable.ic_ficha_azul, image(PpActivity.blueTokens[0]));
        assertEquals(".........", board());
        assertEquals(R.drawable.ic_ficha_neutra, image(PpActivity.boardCells[1][1]));
        assertEquals(R.drawable.personaje_medio, image(PpActivity.greenArrow));
        // Blue moves first, so only its arrow is animated.
        assertNotNull(PpActivity.blueArrow.getAnimation());
        assertNull(PpActivity.greenArrow.getAnimation());
    }

    @Test
    public void placingFillsAnEmptyCellAndATakenCellIsRefused() throws Exception {
        newGame(1, true);
        ImageView token = PpActivity.blueTokens[1];

        // Placing moves the token's tag and image onto the cell, empties the reserve slot and
        // gives the turn to green.
        assertTrue(drag(token, 1, 1));
        assertEquals(CellTag.OPPONENT, PpActivity.boardCells[1][1].getTag());
        assertEquals(R.drawable.ic_ficha_azul, image(PpActivity.boardCells[1][1]));
        assertEquals(CellTag.EMPTY, token.getTag());
        assertEquals(R.drawable.ic_ficha_neutra, image(token));
        assertEquals(CellTag.PLAYER, PpActivity.currentTurn);
        // At level 1 the computer answers by placing one green token.
        awaitComputer();

        String before = board();
        int green = before.indexOf('g');
        // A drop onto a taken cell is refused with a toast, and the board, the reserve and the
        // turn stay as they were.
        assertTrue(drag(PpActivity.blueTokens[0], green / 3, green % 3));
        assertEquals(activity.getString(R.string.no_valido), toast());
        assertEquals(before, board());
        assertEquals(CellTag.OPPONENT, PpActivity.blueTokens[0].getTag());
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
    }

    @Test
    @Config(qualifiers = "+land")
    public void inLandscapeTheBlueReserveScrollsIntoTheWindowAndStillPlaces() {
        newGame(0, true);
        ImageView token = PpActivity.blueTokens[2];
        int window = activity.getWindow().getDecorView().getHeight();
        int[] at = new int[2];
        token.getLocationInWindow(at);
        // In landscape, the last blue slot starts below the window's bottom edge.
        assertTrue(at[1] + token.getHeight() > window);

        // Asks the token's parents to bring the whole token on screen at once.
        token.requestRectangleOnScreen(new Rect(0, 0, token.getWidth(), token.getHeight()), true);
        token.getLocationInWindow(at);
        assertTrue(at[1] >= 0 && at[1] + token.getHeight() <= window);
        assertTrue(drag(token, 2, 2));
        assertEquals(CellTag.OPPONENT, PpActivity.boardCells[2][2].getTag());
        assertEquals(CellTag.EMPTY, token.getTag());
    }

    @Test
    public void steppingGoesOnlyToANeighbourOnceTheReserveIsEmpty() {
        // Blue is to move at level 0, with blue's reserve empty and one token left in green's, so
        // blue may only step.
        store(0, CellTag.OPPONENT, "b.g" + "..." + "bbg", 1, 0);
        open();
        ImageView corner = PpActivity.boardCells[0][0];

        // (1,2) is not next to (0,0), so the step is refused and the board does not change.
        assertTrue(drag(corner, 1, 2));
        assertEquals(activity.getString(R.string.no_valido), toast());
        assertEquals("b.g...bbg", board());

        // (1,0) is orthogonally next to the corner: the step empties (0,0), fills (1,0) and passes
        // the turn.
        assertTrue(drag(corner, 1, 0));
        assertEquals("..gb..bbg", board());
        assertEquals(R.drawable.ic_ficha_neutra, image(corner));
        assertEquals(CellTag.PLAYER, PpActivity.currentTurn);

        // Clears the earlier toast so the next check can only see a new one.
        ShadowToast.reset();
        // Green still holds a reserve token, so stepping from (0,2) to its empty neighbour (0,1)
        // is refused.
        assertTrue(drag(PpActivity.boardCells[0][2], 0, 1));
        assertEquals(activity.getString(R.string.no_valido), toast());
        assertEquals("..gb..bbg", board());
    }

    @Test
    public void computerAnswersEachLevelWithALegalMoveAndGivesTheTurnBack() throws Exception {
        for (int level : new int[] {1, 2, 4}) {
            newGame(level, true);
            drag(PpActivity.blueTokens[0], 1, 1);
            // After blue's move, green's tokens refuse a touch at every level tried.
            assertFalse(drag(PpActivity.greenTokens[0], 0, 0));
            awaitComputer();

            String board = board();
            // There is one green on the board and one fewer in green's reserve, so the computer
            // placed exactly once and left blue's centre alone.
            assertEquals(board.indexOf('g'), board.lastIndexOf('g'));
            assertEquals('b', board.charAt(4));
            assertEquals(2, count(PpActivity.greenTokens, CellTag.PLAYER));
            int green = board.indexOf('g');
            assertEquals(R.drawable.ic_ficha_verde, image(PpActivity.boardCells[green / 3][green % 3]));
            assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
            assertNotNull(PpActivity.blueArrow.getAnimation());
        }

        // Green to move on start with its reserve empty: a step to an empty neighbour.
        store(4, CellTag.PLAYER, "g.b" + "bb." + "g.g", 0, 0);
        open();
        // Opening a game with green to move starts the computer without any drag.
        awaitComputer();
        // Green's pieces at (0,0), (2,0) and (2,2) can only reach (0,1), (2,1) or (1,2). The four
        // boards listed are every such step, so any legal pick passes.
        assertTrue(board(), Arrays.asList(".gbbb.g.g", "g.bbb..gg", "g.bbb.gg.", "g.bbbgg..")
                .contains(board()));
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
    }

    @Test
    public void levelZeroLetsTwoPeopleTakeTurns() {
        newGame(0, true);

        assertTrue(drag(PpActivity.blueTokens[0], 0, 0));
        // Level 0 starts no computer, and the second person moves green by hand.
        assertFalse(computerRunning());
        assertEquals(CellTag.PLAYER, PpActivity.currentTurn);

        assertTrue(drag(PpActivity.greenTokens[0], 2, 2));
        assertEquals("b.......g", board());
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
    }

    @Test
    public void aWinScoresOpensTheResultAndItsExitStartsAFreshBoard() throws Exception {
        // Blue is to move, with b, b, . in row 0 and one token left on each side.
        store(1, CellTag.OPPONENT, "bb." + ".g." + "g..", 1, 1);
        open();

        drag(PpActivity.blueTokens[0], 0, 2);
        // Lets the queued main-thread work run before the toast, the scores and the started result
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.ganan_las_azules), toast());
        // Blue is the "Yo" side, so its win raises textViewPuntosYo.
        assertEquals("1", text(R.id.textViewPuntosYo));
        assertEquals("0", text(R.id.textViewPuntosOponente));
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), result.getComponent().getClassName());

        // The game screen leaves the foreground, as it would while the result screen is shown.
        controller.pause().stop();
        MsgActivity msg = Robolectric.buildActivity(MsgActivity.class, result).setup().get();
        assertEquals("1", ((TextView) msg.findViewById(R.id.textView_ganados_azul)).getText().toString());
        assertEquals("0", ((TextView) msg.findViewById(R.id.textViewPuntosYo)).getText().toString());
        assertEquals("Yo", ((TextView) msg.findViewById(R.id.textViewNombreYoMsg)).getText().toString());
        assertEquals("Rival", ((TextView) msg.findViewById(R.id.textViewNombreOponenteMsg)).getText().toString());
        // The result shows level 1's personaje_facil figure in img_ganados_verde.
        assertEquals(R.drawable.personaje_facil,
                image((ImageView) msg.findViewById(R.id.img_ganados_verde)));
        msg.findViewById(R.id.btSalir).performClick();
        assertTrue(msg.isFinishing());

        // Back on the game, the score stays at 1. The fresh board holds green's first placement,
        // since green's reserve is down to two while blue's is full.
        controller.restart().resume();
        awaitComputer();
        assertEquals("1", text(R.id.textViewPuntosYo));
        String board = board();
        assertEquals(1, board.replace(".", "").length());
        assertEquals(2, count(PpActivity.greenTokens, CellTag.PLAYER));
        assertEquals(3, count(PpActivity.blueTokens, CellTag.OPPONENT));
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
    }

    @Test
    public void leavingAndRecreatingKeepBoardTurnLevelAndScores() {
        store(2, CellTag.OPPONENT, "b.." + ".g." + "...", 2, 2);
        prefs().edit().putInt("puntosYo2", 4).putInt("puntosEl2", 5).commit();
        open();

        // A plain stop and restart keeps the views. Recreate builds a new activity, which must
        // read the board, reserve, turn, level and scores back.
        controller.pause().stop().restart().resume();
        assertEquals("b...g....", board());
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);

        controller.recreate();
        // recreate replaces the activity, so this field must follow it.
        activity = controller.get();
        assertEquals("b...g....", board());
        assertEquals(2, count(PpActivity.greenTokens, CellTag.PLAYER));
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
        assertEquals(2, PpActivity.aiLevel);
        assertEquals("4", text(R.id.textViewPuntosYo));
        assertEquals("5", text(R.id.textViewPuntosOponente));
    }

    @Test
    public void optionsMenuStartsANewGameResetsTheCountAndOpensAbout() throws Exception {
        store(1, CellTag.OPPONENT, "b.." + ".g." + "...", 2, 2);
        prefs().edit().putInt("puntosYo1", 2).putInt("puntosEl1", 3).commit();
        open();
        Menu menu = new RoboMenu(activity);
        // Fills a RoboMenu by hand to count its items: three, without action_settings.
        activity.onCreateOptionsMenu(menu);
        assertEquals(3, menu.size());
        assertNull(menu.findItem(R.id.action_settings));

        // A new game keeps level 1's scores. Green's first placement is already made, so the turn
        // goes to blue.
        shadowOf(activity).clickMenuItem(R.id.action_de_nuevo);
        awaitComputer();
        assertEquals(1, board().replace(".", "").length());
        assertEquals(CellTag.OPPONENT, PpActivity.currentTurn);
        assertEquals("2", text(R.id.textViewPuntosYo));

        // Resetting the count zeroes both scores and also lays a fresh board with blue's reserve
        // full.
        shadowOf(activity).clickMenuItem(R.id.action_restart_count);
        awaitComputer();
        assertEquals("0", text(R.id.textViewPuntosYo));
        assertEquals("0", text(R.id.textViewPuntosOponente));
        assertEquals(3, count(PpActivity.blueTokens, CellTag.OPPONENT));

        shadowOf(activity).clickMenuItem(R.id.action_about);
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // The about screen's exit button finishes that screen.
        screen.findViewById(R.id.btSalir).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void checkWinnerFindsEachLineAndCreditsItsSide() {
        newGame(0, true);
        // Row 0 is green, column 0 blue, the diagonal green and the anti-diagonal blue, so each
        // side wins twice.
        String[] lines = {"ggg......", "b..b..b..", "g...g...g", "..b.b.b.."};
        for (String line : lines) {
            for (int i = 0; i < 9; i++) {
                // Only the tags change, not the images, and checkWinner finds the lines from those
                // tags.
                PpActivity.boardCells[i / 3][i % 3].setTag(tag(line.charAt(i)));
            }
            PpActivity.currentTurn = CellTag.OPPONENT;
            // A win returns true, sets currentTurn to EMPTY and shows a toast naming the winner's
            // colour.
            assertTrue(line, PpActivity.checkWinner(true, true));
            assertEquals(CellTag.EMPTY, PpActivity.currentTurn);
            assertEquals(activity.getString(line.contains("g") ? R.string.ganan_las_verdes : R.string.ganan_las_azules), toast());
        }
        assertEquals("2", text(R.id.textViewPuntosYo));
        assertEquals("2", text(R.id.textViewPuntosOponente));

        for (int i = 0; i < 9; i++) {
            // Green sits on the four edge middles, and no three of them share a line.
            PpActivity.boardCells[i / 3][i % 3].setTag(i % 2 == 0 ? CellTag.EMPTY : CellTag.PLAYER);
        }
        PpActivity.currentTurn = CellTag.OPPONENT;
        // With no win, checkWinner passes the turn from blue to green and credits nobody.
        assertFalse(PpActivity.checkWinner(true, true));
        assertEquals(CellTag.PLAYER, PpActivity.currentTurn);
        assertEquals("2", text(R.id.textViewPuntosOponente));
    }
}
