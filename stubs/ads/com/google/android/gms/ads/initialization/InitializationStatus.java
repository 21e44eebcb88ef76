// Stand-in for Google Mobile Ads (an ad service, not rebuilt): the result of MobileAds.initialize.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
