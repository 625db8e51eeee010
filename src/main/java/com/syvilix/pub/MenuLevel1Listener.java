/*
 * Menu button handler that calls saveGame(1) and then starts PpActivity. The intent has no extras,
 * so the level passes only through saveGame.
 */
package com.syvilix.pub;

import android.content.Intent;
import android.view.View;

class MenuLevel1Listener implements View.OnClickListener {
    final MenuActivity activity;

    MenuLevel1Listener(final MenuActivity menuActivity) {
        activity = menuActivity;
    }

    public void onClick(View v) {
        activity.saveGame(1);
        final Intent intent = new Intent(activity, PpActivity.class);
        activity.startActivity(intent);
    }
}
