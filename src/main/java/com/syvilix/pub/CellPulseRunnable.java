/*
 * Highlights one token view during the computer's move. It sets the view's tag and starts the
 * pulsar animation, addressing the view the same way CellClearRunnable does.
 */
package com.syvilix.pub;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.syvilix.colors.CellTag;

class CellPulseRunnable implements Runnable {

    final PpActivity activity;
    private Integer row = 0;
    /**
     * -1 selects greenTokens[row]; any other value selects boardCells[row][column].
     */
    private Integer column = -1;
    /**
     * With the default EMPTY, the source token's tag is already cleared when its pulse starts,
     * before AiMoveThread's pause. The four-argument form sets the target's tag, for example
     * PLAYER.
     */
    private Integer tag = CellTag.EMPTY;

    public CellPulseRunnable(final PpActivity ppActivity, int row) {
        activity = ppActivity;
        this.row = row;
    }

    public CellPulseRunnable(final PpActivity ppActivity, int row, int column) {
        activity = ppActivity;
        this.row = row;
        this.column = column;
    }

    public CellPulseRunnable(final PpActivity ppActivity, Integer row, Integer column, Integer tag) {
        activity = ppActivity;
        this.row = row;
        this.column = column;
        this.tag = tag;
    }

    @Override
    public void run() {

        final Animation anim = AnimationUtils.loadAnimation(PpActivity.instance, R.anim.pulsar);
        anim.reset();
        if (column == -1) {
            PpActivity.greenTokens[row].setTag(tag);
            PpActivity.greenTokens[row].startAnimation(anim);
        } else {
            PpActivity.boardCells[row][column].setTag(tag);
            PpActivity.boardCells[row][column].startAnimation(anim);
        }
    }
};
