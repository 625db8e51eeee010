// Stand-in for the ad request builder: ads are not rebuilt; a() gives an empty request.
package com.google.android.gms.ads;

public class d_2 {

    public b_2 a() {
        return new b_2();
    }
}
