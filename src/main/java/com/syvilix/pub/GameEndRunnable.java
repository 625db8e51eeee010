/*
 * Ends the game when checkWinner(false, true) reports true. It stores EMPTY as the turn in the
 * estadoDelJuego preferences. It then starts MsgActivity for a result, passing the scores,
 * starting turn, opponent image and both names. AiMoveThread posts it after every move, and
 * BoardDropListener posts it after a winning drop.
 */
package com.syvilix.pub;

import android.content.Intent;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.syvilix.colors.CellTag;

public class GameEndRunnable implements Runnable {

    final PpActivity activity;

    public GameEndRunnable(final PpActivity ppActivity)
    {
        activity = ppActivity;
    }

    @Override
    public void run() {

        if(PpActivity.checkWinner(false, true)) {
            final SharedPreferences preferences = activity.getSharedPreferences("estadoDelJuego", Context.MODE_PRIVATE);
            final SharedPreferences.Editor editor = preferences.edit();
            // EMPTY makes AiMoveThread skip the turn hand-over and makes DragStartListener refuse
            // every drag.
            PpActivity.currentTurn = CellTag.EMPTY;
            editor.putInt("turno", PpActivity.currentTurn);
            // commit writes synchronously, so the turn is stored before MsgActivity starts.
            editor.commit();
            final Intent intent = new Intent(PpActivity.instance, MsgActivity.class);
            final Bundle bundle = new Bundle();
            bundle.putInt("puntosVerdes", PpActivity.opponentScore);
            bundle.putInt("puntosAzules", PpActivity.myScore);
            bundle.putInt("turnoInicial", PpActivity.startingTurn);
            bundle.putInt("idNivelOponente", PpActivity.aiImage);
            bundle.putString("nbOponente", PpActivity.opponentName);
            bundle.putString("nbYo", PpActivity.myName);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, PpActivity.resultRequestCode);
        }
    }
};
