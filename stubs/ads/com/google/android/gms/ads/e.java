// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the ad request and its builder,
// under the names the app calls.
package com.google.android.gms.ads;

public class e {

    public static class a_2 {
        public e d() {
            return new e();
        }
    }
}
