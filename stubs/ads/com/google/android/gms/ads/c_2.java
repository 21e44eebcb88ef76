// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the ad listener, under the names the
// app calls.
package com.google.android.gms.ads;

public abstract class c_2 {
    /** Loaded. */
    public void R() {
    }

    /** Clicked. */
    public void w() {
    }

    /** Closed. */
    public void B() {
    }

    /** Impression. */
    public void J() {
    }

    /** Failed to load. */
    public void F(m error) {
    }

    /** Left the application. */
    public void O() {
    }

    /** Opened. */
    public void S() {
    }
}
