package com.syvilix.pub;

class MsgAdShowRunnable implements Runnable {

    final MsgActivity activity;

    MsgAdShowRunnable(final MsgActivity msgActivity)
    {
        activity = msgActivity;
    }

    /**
     * Runs on the UI thread after MsgAdThread has set adListener.
     */
    @Override
    public void run() {
        activity.adView.a(activity.adListener);
    }
};
