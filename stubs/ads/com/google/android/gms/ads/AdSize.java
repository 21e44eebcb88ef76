// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the banner size.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /** An adaptive banner size of the given width in dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
