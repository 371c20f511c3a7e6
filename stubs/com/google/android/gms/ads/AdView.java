// Stand-in for the ad service's banner view: an empty view that the layout can inflate and that
// never loads an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Asks for a banner; none ever arrives. */
    public void loadAd(AdRequest request) {
    }
}
