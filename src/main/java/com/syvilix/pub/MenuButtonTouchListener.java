/*
 * Gives any view it is attached to a pressed look by swapping its background drawable on press,
 * and back on release or cancel.
 */
package com.syvilix.pub;

import android.view.MotionEvent;
import android.view.View;

class MenuButtonTouchListener implements View.OnTouchListener
{
    final MenuActivity activity;

    MenuButtonTouchListener (MenuActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch (View v, MotionEvent event) {
        final int action = event.getAction();
        // Grey background while pressed, restored on release or cancel.
        if (action == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.fondo_fichas_gris);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            v.setBackgroundResource(R.drawable.fondo_fichas_01);
        }
        // Returning false leaves the event unconsumed, so the view's own touch and click handling
        // still runs.
        return false;
    }
    
}
