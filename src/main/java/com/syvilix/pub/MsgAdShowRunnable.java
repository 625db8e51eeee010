package com.syvilix.pub;

class MsgAdShowRunnable implements Runnable {

    final MsgActivity activity;

    MsgAdShowRunnable(final MsgActivity msgActivity)
    {
        activity = msgActivity;
    }

    /**
     * Runs on the UI thread after MsgAdThread has set adRequest.
     */
    @Override
    public void run() {
        activity.adView.loadAd(activity.adRequest);
    }
};
