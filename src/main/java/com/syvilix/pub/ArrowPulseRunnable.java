/*
 * Shows the blue arrow image and starts the pulsar animation on it. AiMoveThread posts this after
 * handing the turn to OPPONENT, and it works on the static views only.
 */
package com.syvilix.pub;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

class ArrowPulseRunnable implements Runnable {

    final PpActivity activity;

    ArrowPulseRunnable(final PpActivity ppActivity)
    {
        activity = ppActivity;
    }

    @Override
    public void run() {

        final Animation anim = AnimationUtils.loadAnimation(PpActivity.instance, R.anim.pulsar);
        anim.reset();
        PpActivity.blueArrow.setImageResource(R.drawable.flecha_azul);
        PpActivity.blueArrow.startAnimation(anim);
    }
};
