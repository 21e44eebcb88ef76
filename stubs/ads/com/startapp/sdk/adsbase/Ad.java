// Stand-in for the StartApp SDK (an ad service, not rebuilt): an ad and why its load failed.
package com.startapp.sdk.adsbase;

public abstract class Ad {
    protected String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
