/*
 * Plays one computer turn off the UI thread. It asks LevelStrategy for a move over the static
 * green reserve, board and blue reserve, pulses the source and target views, and waits a second.
 * It then posts the board refresh, the cell clears, the indicator reset, the turn hand-over and
 * the end-of-game check. The posted runnables run on the UI thread in the order they are posted.
 */
package com.syvilix.pub;

import com.syvilix.colors.CellTag;
import com.syvilix.colors.LevelStrategy;
import com.syvilix.colors.Move;

class AiMoveThread extends Thread {
    final PpActivity activity; 

    AiMoveThread(final PpActivity ppActivity) {
        activity = ppActivity;
    }

    public void run() {
        // With level 0 the thread does nothing at all.
        if (PpActivity.aiLevel != 0) {
            final Move move = new LevelStrategy(PpActivity.aiLevel).choose(PpActivity.greenTokens,
                    PpActivity.boardCells, PpActivity.blueTokens);
            // Index 1 takes a token from the green reserve, addressed by from.row alone, and index
            // 2 takes one from a board cell. Any other index pulses and clears only the target.
            if (move.index > 0 && move.index < 3) {
                if (move.index == 1) {
                    activity.runOnUiThread(new CellPulseRunnable(activity, move.from.row));
                } else {
                    activity.runOnUiThread(new CellPulseRunnable(activity, move.from.row, move.from.column));
                }
                activity.runOnUiThread(new CellPulseRunnable(activity, move.to.row, move.to.column, CellTag.PLAYER));
            }
            // The pause keeps the pulse on screen. An interrupt is swallowed and only ends the
            // pause early.
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException ignored) {
            }
            activity.runOnUiThread(new BoardUpdateRunnable(activity));
            if (move.index == 1) {

                activity.runOnUiThread(new CellClearRunnable(activity, move.from.row));
            }
            if (move.index == 2) {
                activity.runOnUiThread(new CellClearRunnable(activity, move.from.row, move.from.column));
            }
            activity.runOnUiThread(new CellClearRunnable(activity, move.to.row, move.to.column, CellTag.PLAYER));
            activity.runOnUiThread(new IndicatorResetRunnable(activity));
            // GameEndRunnable sets the turn to EMPTY once a winner is reported, so OPPONENT gets
            // the turn and the arrow pulse only while the turn is not EMPTY.
            if (PpActivity.currentTurn != CellTag.EMPTY) {
                PpActivity.currentTurn = CellTag.OPPONENT;
                activity.runOnUiThread(new ArrowPulseRunnable(activity));
            }
            activity.runOnUiThread(new GameEndRunnable(activity));
        }
    }
}
