// Stand-in for the ad service's interstitial ad, which is not rebuilt here: it never has an ad,
// so nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    public j(Context context) {
    }

    /** Sets the ad unit id. */
    public void a(String unitId) {
    }

    /** Asks for an ad; none ever arrives. */
    public void a(d_2 request) {
    }

    /** Whether an ad is loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad, of which there is none. */
    public void b() {
    }
}
