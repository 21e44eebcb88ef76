// Stand-in for Google Mobile Ads (an ad service, not rebuilt): video options and their builder,
// under the names the app calls.
package com.google.android.gms.ads;

public class u {

    public static class a_2 {
        /** Start muted. */
        public a_2 b(boolean startMuted) {
            return this;
        }

        public u a() {
            return new u();
        }
    }
}
