/*
 * Fills a RelativeLayout with a banner ad, trying AdMob first, then Audience Network when AdMob
 * fails, then StartApp when Audience Network fails. The container's child 0 is a placeholder: each
 * success hides it (INVISIBLE, keeping its space), and each failure shows it again and removes the
 * failed view. Ad views are appended with addView, so the placeholder stays at index 0. The
 * context must be an Activity, because buildAdSize and the StartApp banner cast it.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.RelativeLayout;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class AdBannerLoader {


    private final Context context;
    private final ArgntAjPackApp app;
    private final RelativeLayout container;

    /**
     * Starts the chain at once; after that, only the SDK listeners that capture this instance keep
     * it reachable.
     */
    private AdBannerLoader(Context context, RelativeLayout container) {
        this.context = context;
        this.app = (ArgntAjPackApp) context.getApplicationContext();
        this.container = container;
        loadAdMobBanner();
    }

    /**
     * The container must already hold the placeholder child, or getChildAt(0) returns null in the
     * callbacks.
     */
    public static void show(Context context, RelativeLayout container) {
        new AdBannerLoader(context, container);
    }

    /**
     * Converts the screen width from pixels to dp and asks for an anchored adaptive banner for the
     * current orientation.
     */
    private com.google.android.gms.ads.AdSize buildAdSize() {
        // The screen width in dp is used as the ad width.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Example: 1080 px at density 2.625 gives 411.4, truncated to 411 dp.
        int adWidth = (int) (adWidthPixels / density);
        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    private void loadFacebookBanner() {
        // Fixed 50 dp high banner, added to the container before loading so it is already in place
        // when the ad arrives.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(context, app.getFbBannerId(), AdSize.BANNER_HEIGHT_50);

        container.addView(adView);

        // Create a load config
        AdView.AdViewLoadConfigBuilder loadConfigBuilder = adView.buildLoadAdConfig()
                .withAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        container.getChildAt(0).setVisibility(View.VISIBLE);
                        container.removeView(adView);
                        // Third and last network; the failed view is removed first, so only one
                        // banner sits after the placeholder.
                        loadStartAppBanner();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        container.getChildAt(0).setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
        adView.loadAd(loadConfigBuilder.build());
    }

    private void loadAdMobBanner() {
        // A null ID ends the whole chain here: nothing is added and no other network is tried.
        if (app.getAdMobBannerId() == null) return;

        final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId(app.getAdMobBannerId());
        // The size is set before loadAd and depends on the Activity's current display width.
        adView.setAdSize(buildAdSize());
        container.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        adView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() {
                container.getChildAt(0).setVisibility(View.INVISIBLE);
                Log.e("zzzz", "onAdLoaded: ------");
            }

            @Override
            public void onAdClicked() {
                Log.e("zzzz", "onAdClicked: ------");
            }

            @Override
            public void onAdClosed() {
                Log.e("zzzz", "onAdClosed: ------");
            }

            @Override
            public void onAdImpression() {
                Log.e("zzzz", "onAdImpression: ------");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                Log.e("zzzz", "onAdFailedToLoad: ------code :: " + error);
                container.getChildAt(0).setVisibility(View.VISIBLE);
                container.removeView(adView);
                // The failed AdMob view is gone before the Audience Network banner is appended.
                loadFacebookBanner();
            }

            @Override
            public void onAdLeftApplication() {
                Log.e("zzzz", "onAdLeftApplication: ------");
            }

            @Override
            public void onAdOpened() {
                Log.e("zzzz", "onAdOpened: ------");
            }
        });
    }

    /**
     * Last step: on failure the placeholder stays visible and nothing more is tried.
     */
    private void loadStartAppBanner() {
        Banner banner = new Banner((Activity) context);
        container.addView(banner);
        banner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                container.getChildAt(0).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                container.getChildAt(0).setVisibility(View.VISIBLE);
                container.removeView(banner);
            }

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
            }
        });
    }
}
