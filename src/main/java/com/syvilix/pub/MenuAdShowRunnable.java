package com.syvilix.pub;

class MenuAdShowRunnable implements Runnable {

    final MenuActivity activity;

    MenuAdShowRunnable(final MenuActivity menuActivity)
    {
        activity = menuActivity;
    }

    /**
     * Runs on the UI thread after MenuAdThread has set adRequest.
     */
    @Override
    public void run() {
        activity.adView.loadAd(activity.adRequest);
    }
};
