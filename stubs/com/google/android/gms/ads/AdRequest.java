// Stand-in for the ad request that AdView.loadAd takes: ads are not rebuilt, so it carries nothing.
package com.google.android.gms.ads;

public class AdRequest {

    /** Stand-in for the request builder: build() gives an empty request. */
    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
