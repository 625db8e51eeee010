/*
 * Gives a menu view pressed feedback. It shows the grey background on touch down and restores the
 * normal background on release or cancel.
 */
package com.syvilix.pub;

import android.view.MotionEvent;
import android.view.View;

class MenuTouchListener implements View.OnTouchListener {
    final MenuActivity activity;

    MenuTouchListener(final MenuActivity menuActivity) {
        activity = menuActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.fondo_fichas_gris);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundResource(R.drawable.fondo_fichas_02);
        }
        // Returning false leaves the event unconsumed, so the view's own click handling still
        // runs.
        return false;
    }
}
