/*
 * Builds the ad request off the UI thread and sets adRequest before posting MenuAdShowRunnable,
 * which loads it into adView.
 */
package com.syvilix.pub;

import com.google.android.gms.ads.AdRequest;

class MenuAdThread extends Thread{
    final MenuActivity activity;

    MenuAdThread(final MenuActivity menuActivity)
    {
        activity = menuActivity;
    }

    public void run() {
        activity.adRequest = new AdRequest.Builder().build();
        activity.runOnUiThread(new MenuAdShowRunnable(activity));
    }
};
