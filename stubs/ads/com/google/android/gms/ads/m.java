// Stand-in for Google Mobile Ads (an ad service, not rebuilt): a load error, under the name the app
// calls.
package com.google.android.gms.ads;

public class m {
    public static final int NO_FILL = 3;

    private final int code;
    private final String message;

    public m(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
