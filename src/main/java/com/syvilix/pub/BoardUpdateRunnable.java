/*
 * Calls the static PpActivity.refreshBoard. AiMoveThread posts it to the UI thread after its
 * one-second pause.
 */
package com.syvilix.pub;

class BoardUpdateRunnable implements Runnable {

    final PpActivity activity;

    BoardUpdateRunnable(final PpActivity ppActivity)
    {
        activity = ppActivity;
    }

    @Override
    public void run() {
        PpActivity.refreshBoard();
    }
};
