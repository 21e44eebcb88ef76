// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a loaded native ad, under the names
// the app calls. No ad loads here, so nothing implements it.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class j {
    /** The advertiser. */
    public abstract String a();

    /** The body. */
    public abstract String b();

    /** The call to action. */
    public abstract String c();

    /** The headline. */
    public abstract String d();

    /** The icon. */
    public abstract b_2 e();

    /** Told of a loaded native ad. */
    public interface a_2 {
        void onLoaded(j nativeAd);
    }

    /** An image of the ad. */
    public abstract static class b_2 {
        public abstract Drawable a();
    }
}
