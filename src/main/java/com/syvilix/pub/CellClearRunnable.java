/*
 * Ends a pulse started by CellPulseRunnable: it sets a tag on one token view and clears that
 * view's animation.
 */
package com.syvilix.pub;

import com.syvilix.colors.CellTag;

class CellClearRunnable implements Runnable {
    final PpActivity activity;
    private Integer row = 0;
    /**
     * -1 means a green reserve token indexed by row. Any other value selects
     * boardCells[row][column].
     */
    private Integer column = -1;
    /**
     * Defaults to EMPTY, so the one- and two-argument constructors empty the token they address.
     */
    private Integer tag = CellTag.EMPTY;

    public CellClearRunnable(final PpActivity ppActivity, Integer row) {
        activity = ppActivity;
        this.row = row;
    }

    public CellClearRunnable(final PpActivity ppActivity, Integer row, Integer column) {
        activity = ppActivity;
        this.row = row;
        this.column = column;
    }

    public CellClearRunnable(final PpActivity ppActivity, Integer row, Integer column, Integer tag) {
        activity = ppActivity;
        this.row = row;
        this.column = column;
        this.tag = tag;
    }

    @Override
    public void run() {
        if (column == -1) {
            PpActivity.greenTokens[row].setTag(tag);
            PpActivity.greenTokens[row].clearAnimation();
        } else {
            PpActivity.boardCells[row][column].setTag(tag);
            PpActivity.boardCells[row][column].clearAnimation();
        }
    }
};
