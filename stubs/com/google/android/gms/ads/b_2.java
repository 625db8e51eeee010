// Stand-in for the ad request that AdView.a takes: ads are not rebuilt, so it carries nothing.
package com.google.android.gms.ads;

public class b_2 {
}
