package com.syvilix.pub;

import com.google.android.gms.ads.d_2;

class MsgAdThread extends Thread{
    final MsgActivity activity;

    MsgAdThread(final MsgActivity msgActivity)
    {
        activity = msgActivity;
    }

    /**
     * Runs off the UI thread; the view is touched only through runOnUiThread.
     */
    public void run() {
        activity.adListener = new d_2().a();
        activity.runOnUiThread(new MsgAdShowRunnable(activity));
    }
};
