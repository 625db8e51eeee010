/*
 * Restores the green arrow to the aiImage resource and stops its animation, ending any pulse on
 * it.
 */
package com.syvilix.pub;

class IndicatorResetRunnable implements Runnable {

    final PpActivity activity;

    IndicatorResetRunnable(final PpActivity ppActivity)
    {
        activity = ppActivity;
    }

    @Override
    public void run() {
        PpActivity.greenArrow.setImageResource(PpActivity.aiImage);
        PpActivity.greenArrow.clearAnimation();
    }
};
