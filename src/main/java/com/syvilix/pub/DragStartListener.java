/*
 * Starts a drag when a token of the side whose turn it is gets touched. BoardDropListener receives
 * the touched view as the drag's local state.
 */
package com.syvilix.pub;

import android.content.ClipData;
import android.view.MotionEvent;
import android.view.View;

import com.syvilix.colors.CellTag;

class DragStartListener implements View.OnTouchListener {

    final PpActivity activity;

    DragStartListener(final PpActivity ppActivity)
    {
        activity = ppActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final Integer currentToken = (Integer) v.getTag();
        if (currentToken != PpActivity.currentTurn) {
            return false;
        }
        if (currentToken == CellTag.EMPTY) {
            return false;
        }
        // When a computer level is set, PLAYER tokens are moved by AiMoveThread and cannot be
        // dragged by hand.
        if (currentToken == CellTag.PLAYER && PpActivity.aiLevel >= 1) {
            return false;
        }
        if (PpActivity.currentTurn == CellTag.EMPTY) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The clip data is empty because the drop handler reads only the local state.
            final ClipData dragData = ClipData.newPlainText("", "");
            final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
            v.startDrag(dragData, shadowBuilder, v, 0);
            v.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }
}
