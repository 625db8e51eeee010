/*
 * Builds the ad request off the UI thread and sets adRequest before posting MsgAdShowRunnable,
 * which loads it into adView.
 */
package com.syvilix.pub;

import com.google.android.gms.ads.AdRequest;

class MsgAdThread extends Thread{
    final MsgActivity activity;

    MsgAdThread(final MsgActivity msgActivity)
    {
        activity = msgActivity;
    }

    public void run() {
        activity.adRequest = new AdRequest.Builder().build();
        activity.runOnUiThread(new MsgAdShowRunnable(activity));
    }
};
