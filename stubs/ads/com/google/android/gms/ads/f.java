// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the banner size, under the name the
// app calls.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    /** An adaptive banner size of the given width in dp. */
    public static f a(Context context, int width) {
        return new f();
    }
}
