// Stand-in for Google Mobile Ads (an ad service, not rebuilt): native ad options and their builder,
// under the names the app calls.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.u;

public class c_2 {

    public static class a_2 {
        /** The video options. */
        public a_2 f(u videoOptions) {
            return this;
        }

        public c_2 a() {
            return new c_2();
        }
    }
}
