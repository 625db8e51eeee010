/*
 * Menu button handler that calls saveGame(4) and then starts PpActivity. The intent has no extras,
 * so the level passes only through saveGame.
 */
package com.syvilix.pub;

import android.content.Intent;
import android.view.View;

class MenuLevel4Listener implements View.OnClickListener {
    final MenuActivity activity;

    MenuLevel4Listener(final MenuActivity menuActivity) {
        activity = menuActivity;
    }

    public void onClick(View v) {
        activity.saveGame(4);
        final Intent intent = new Intent(activity, PpActivity.class);
        activity.startActivity(intent);
    }
}
