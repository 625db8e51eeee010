package com.syvilix.pub;

import com.google.android.gms.ads.d_2;

class MenuAdThread extends Thread{
    final MenuActivity activity;

    MenuAdThread(final MenuActivity menuActivity)
    {
        activity = menuActivity;
    }

    /**
     * Runs off the UI thread; the view is touched only through runOnUiThread.
     */
    public void run() {
        activity.adListener = new d_2().a();
        activity.runOnUiThread(new MenuAdShowRunnable(activity));
    }
};
