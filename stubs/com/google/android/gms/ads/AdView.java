// Stand-in for the ad banner: ads are not rebuilt. A plain view that the layouts inflate; it
// fetches and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would load the ad that the request describes; the stand-in loads none. */
    public void loadAd(AdRequest request) {
    }

    /**
     * Empty here, whereas the real AdView pauses its ad's work.
     */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
