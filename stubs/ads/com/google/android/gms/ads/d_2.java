// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the native ad loader and its
// builder, under the names the app calls. There is no ad network here, so every load fails.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.j;

public class d_2 {
    private final c_2 listener;

    private d_2(c_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad: the failure reaches the listener later on the main looper. */
    public void a(e request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.F(new m(m.NO_FILL, "No ad network"));
        });
    }

    public static class a_2 {
        private c_2 listener;

        public a_2(Context context, String adUnitId) {
        }

        /** The listener for a loaded native ad. */
        public a_2 e(j.a_2 onLoaded) {
            return this;
        }

        /** The ad listener. */
        public a_2 f(c_2 listener) {
            this.listener = listener;
            return this;
        }

        /** The native ad options. */
        public a_2 g(com.google.android.gms.ads.formats.c_2 options) {
            return this;
        }

        public d_2 a() {
            return new d_2(listener);
        }
    }
}
