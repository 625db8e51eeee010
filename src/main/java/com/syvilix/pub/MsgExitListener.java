/*
 * Resets the saved game in the estadoDelJuego preferences for a new round. It then closes
 * MsgActivity with RESULT_OK, returning to the activity that started it for a result.
 */
package com.syvilix.pub;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.syvilix.colors.CellTag;

class MsgExitListener implements View.OnClickListener {
    final MsgActivity activity;

    MsgExitListener(final MsgActivity msgActivity)
    {
        activity = msgActivity;
    }

    public void onClick(View v) {
        final SharedPreferences preferences = activity.getSharedPreferences("estadoDelJuego", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();
        // The starting side alternates. If the last game began with OPPONENT, both turno and
        // turnoInicial become PLAYER; any other value gives OPPONENT.
        if (MsgActivity.initialTurn == CellTag.OPPONENT) {
            editor.putInt("turno", CellTag.PLAYER);
            editor.putInt("turnoInicial", CellTag.PLAYER);
        } else {
            editor.putInt("turno", CellTag.OPPONENT);
            editor.putInt("turnoInicial", CellTag.OPPONENT);
        }
        // The three fiv slots get PLAYER, the three fia slots get OPPONENT, and the nine fit
        // slots, named by row and column digits, get EMPTY.
        editor.putInt("fiv0", CellTag.PLAYER);
        editor.putInt("fiv1", CellTag.PLAYER);
        editor.putInt("fiv2", CellTag.PLAYER);
        editor.putInt("fia0", CellTag.OPPONENT);
        editor.putInt("fia1", CellTag.OPPONENT);
        editor.putInt("fia2", CellTag.OPPONENT);
        editor.putInt("fit00", CellTag.EMPTY);
        editor.putInt("fit01", CellTag.EMPTY);
        editor.putInt("fit02", CellTag.EMPTY);
        editor.putInt("fit10", CellTag.EMPTY);
        editor.putInt("fit11", CellTag.EMPTY);
        editor.putInt("fit12", CellTag.EMPTY);
        editor.putInt("fit20", CellTag.EMPTY);
        editor.putInt("fit21", CellTag.EMPTY);
        editor.putInt("fit22", CellTag.EMPTY);
        // commit writes synchronously, so the reset is stored before the activity finishes.
        editor.commit();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
