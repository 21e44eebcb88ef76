/*
 * Fills a RelativeLayout with one native ad, trying Audience Network, then AdMob, then StartApp,
 * then a rotating custom promo from ArgntAjPackApp.adItems. Each step starts from the previous
 * step's failure callback, so a loader has one request in flight at a time. The container's child
 * 0 is a placeholder that shows while loading or after failures and is hidden once an ad view is
 * added after it; every ad view uses the same centered, full-width, wrap-height params. The promo
 * rotation index lives on the application object, so it carries over between calls.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.PromoAd;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import java.util.ArrayList;
import java.util.List;

public class NativeAdLoader {

    private static final String TAG = "e";

    /**
     * Application context, not the caller's Activity; it backs the SDK objects, Glide and the
     * store intents.
     */
    private Context context;

    /**
     * Child 0 is the placeholder that every path hides or shows; ad views go after it.
     */
    private RelativeLayout container;
    private LayoutInflater inflater;
    private ArgntAjPackApp app;
    /**
     * One params object reused for each view this loader adds: full width, wrap height, centered.
     */
    private RelativeLayout.LayoutParams params;

    /**
     * Appears only in log messages.
     */
    private String extraMessage;

    private NativeAdLoader(Context context, LayoutInflater inflater, RelativeLayout container, String extraMessage) {
        // Both the context and the app cast come from getApplicationContext, so the Application
        // must be ArgntAjPackApp.
        this.context = context.getApplicationContext();
        this.app = (ArgntAjPackApp) context.getApplicationContext();
        this.inflater = inflater;
        this.container = container;
        params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        this.extraMessage = extraMessage;
        Log.e(TAG, "NativeAdLoaderCombined extraMessage :: " + extraMessage);
        // The chain starts here, so every field must be set before this call.
        loadFacebookAd();
    }

    /**
     * Nothing is returned; the instance stays reachable only through the SDK callbacks.
     */
    public static void load(Context context, LayoutInflater inflater, RelativeLayout container, String extraMessage) {
        new NativeAdLoader(context, inflater, container, extraMessage);
    }

    private void showFacebookAd(com.facebook.ads.NativeAd nativeAd) {
        // Called from onMediaDownloaded, after loadFacebookAd has already removed older ad views.
        container.getChildAt(0).setVisibility(View.INVISIBLE);

        // Unregister last ad
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(R.layout.argntitem_fknative_ad, container, false);
        // Inflated with the container as parent but not attached, so the XML layout params
        // resolve; it is then added with the shared params.
        container.addView(adView, params);

        // Create native UI using the ad metadata.
        com.facebook.ads.NativeAdLayout nativeAdLayout = adView.findViewById(R.id.fbNativeAdContainer);
        LinearLayout adChoicesContainer = adView.findViewById(R.id.llAdChoiceContainer);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        MediaView nativeAdIcon = adView.findViewById(R.id.adIcon);
        TextView nativeAdTitle = adView.findViewById(R.id.tvNativeAdTitle);
        MediaView nativeAdMedia = adView.findViewById(R.id.mvNativeAdMediaView);
        TextView nativeAdSocialContext = adView.findViewById(R.id.tvSocialContext);
        TextView nativeAdBody = adView.findViewById(R.id.tvNativeAdBody);
        TextView sponsoredLabel = adView.findViewById(R.id.tvSponsored);
        Button nativeAdCallToAction = adView.findViewById(R.id.btnNativeAdAction);

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);

        // Only the title, button and media react to clicks; the icon view is passed as the ad
        // icon.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }

    /**
     * Runs on AdMob success and fills the view before it is attached.
     */
    private void showAdMobAd(UnifiedNativeAd nativeUnifiedAd) {
        Log.e(TAG, "loadAdMobNativeAd: Add Loaded");
        // Inflated without a parent, so the shared params set its size when it is added.
        View adView = inflater.inflate(R.layout.argntitem_ge_native_ad, null);

        // Populate the Native Ad View
        populateAdMobView(nativeUnifiedAd, adView);

        // Add the Ad view into the ad container.
        if (container.getChildCount() > 1) {
            // Removes at most one earlier ad view, so the new one takes index 1.
            container.removeViewAt(1);
        }

        container.getChildAt(0).setVisibility(View.INVISIBLE);
        container.addView(adView, params);
    }

    /**
     * Second step, reached only from the Audience Network onError.
     */
    private void loadAdMobAd() {
        Log.e(TAG, "loadAdMobNativeAd:");
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        // The unified ad arrives through the lambda and goes to showAdMobAd; the listener handles
        // only failure.
        AdLoader adLoader = new AdLoader.Builder(context, app.getAdMobNativeId())
                .forUnifiedNativeAd((UnifiedNativeAd nativeAd) -> showAdMobAd(nativeAd))
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                 @Override
                 public void onAdFailedToLoad(LoadAdError adError) {
                     Log.e(TAG, "onAdFailedToLoad: errorCode :: " + adError);
                     // The placeholder is shown again before StartApp is tried.
                     container.getChildAt(0).setVisibility(View.VISIBLE);
                     loadStartAppAd();
                 }
               })
                .withNativeAdOptions(adOptions)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fourth and last step, reached from the StartApp failure callback.
     */
    private void showCustomAd() {
        // Wraps the shared index. Example: with three promos and index 3, the index resets to 0,
        // item 0 is shown and the index becomes 1.
        if (app.getCustomAdIndex() >= ArgntAjPackApp.adItems.size()) {
            app.setCustomAdIndex(0);
        }
        PromoAd promoAd = ArgntAjPackApp.adItems.get(app.getCustomAdIndex());

        View adView = inflater.inflate(R.layout.argntitem_custom_native_ad, null, false);

        ImageView ivAdImage = adView.findViewById(R.id.adImage);
        // Glide is given the application context, so the request is not bound to an Activity
        // lifecycle.
        com.bumptech.glide.Glide.with(context).load(promoAd.getImageUrl()).into(ivAdImage);

        ivAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final String appPackageName = promoAd.getPackageId();
                try {
                    // The market scheme opens the store app; if no activity handles it,
                    // ActivityNotFoundException leads to the web listing. NEW_TASK is required
                    // because context is the application, not an Activity.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });

        if (container.getChildCount() > 1) {
            container.removeViewAt(1);
        }
        container.getChildAt(0).setVisibility(View.INVISIBLE);
        container.addView(adView, params);
        // Advanced only after the view is added, so a throw above leaves the same promo for the
        // next try.
        app.setCustomAdIndex(app.getCustomAdIndex() + 1);
    }

    /**
     * First step, run by the constructor.
     */
    private void loadFacebookAd() {
        Log.e(TAG, "loadFbNativeAd: extraMessage :: " + extraMessage);
        // A null ID ends the chain here without touching the container.
        if (app.getFbNativeId() == null) return;

        // Remove old ads
        if (container.getChildCount() > 1) {
            // Removes from the end down to index 1 so the indexes stay valid, leaving only the
            // placeholder.
            for (int i = container.getChildCount() - 1; i >= 1; i--) {
                container.removeViewAt(i);
            }
        }

        // Show default placeholder
        container.getChildAt(0).setVisibility(View.VISIBLE);

        // Final so the listener can compare the callback's ad with this instance.
        final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, app.getFbNativeId());

        com.facebook.ads.NativeAdBase.NativeAdLoadConfigBuilder loadConfigBuilder = nativeAd.buildLoadAdConfig();
        loadConfigBuilder.withAdListener(new com.facebook.ads.NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "Native ad failed to load: " + adError.getErrorMessage() + " extraMessage :: " + extraMessage);
                // Failure leads to AdMob; the placeholder is still visible from above.
                loadAdMobAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.e(TAG, "Native ad is loaded and ready to be displayed! extraMessage :: " + extraMessage);
                // Ignore callbacks for any other ad
                if (nativeAd != ad) {
                    return;
                }
                // Media is fetched here because caching was turned off at load; the view is built
                // only in onMediaDownloaded.
                nativeAd.downloadMedia();
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e(TAG, "Native ad finished downloading all assets." + extraMessage);
                showFacebookAd(nativeAd);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.e(TAG, "Native ad impression logged! extraMessage :: " + extraMessage);
            }
        });


        // Load the Native Ad with the builder
        Log.e(TAG, "Makking FB Native Ad Request " + extraMessage);
        nativeAd.loadAd(loadConfigBuilder.withMediaCacheFlag(com.facebook.ads.NativeAdBase.MediaCacheFlag.NONE).build());
    }

    /**
     * Third step, reached from the AdMob failure callback.
     */
    private void loadStartAppAd() {
        Log.e(TAG, "loadStartAppNativeAd: ");

        // Built on the application context; the listener below reads its ad list on success.
        final StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
        com.startapp.sdk.adsbase.adlisteners.AdEventListener listener = new com.startapp.sdk.adsbase.adlisteners.AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                Log.e(TAG, "onReceiveAd: ");

                // Get all the NativeAdDetails objects
                ArrayList<NativeAdDetails> nativeAds = startAppNativeAd.getNativeAds(); // get NativeAds list
                // Only the first ad is used; an empty list logs and returns, leaving the
                // placeholder as it is and trying nothing else.
                NativeAdDetails nativeAd = nativeAds.size() > 0 ? nativeAds.get(0) : null;
                if (nativeAd == null) {
                    Log.e(TAG, "onReceiveAd: nativeAd is Null");
                    return;
                }
                // Create a new ad view
                final View adView = inflater.inflate(R.layout.argntitem_stapp_native_ad, null);

                LinearLayout adContainer = adView.findViewById(R.id.containerStartAppNativeAd);
                ImageView ivIcon = adView.findViewById(R.id.startAppNativeAdIcon);
                ImageView ivMedia = adView.findViewById(R.id.startAppAdMedia);
                TextView tvTitle = adView.findViewById(R.id.startAppNativeAdTitle);
                TextView tvBody = adView.findViewById(R.id.startAppAdBody);
                Button callToAction = adView.findViewById(R.id.startAppCallToAction);

                ivIcon.setImageBitmap(nativeAd.getSecondaryImageBitmap());
                ivMedia.setImageBitmap(nativeAd.getImageBitmap());
                tvTitle.setText(nativeAd.getTitle());
                tvBody.setText(nativeAd.getDescription());
                if (nativeAd.isApp()) {
                    callToAction.setText("Install");
                } else {
                    callToAction.setText("Go");
                }
                // Only the call-to-action button is registered for clicks.
                nativeAd.registerViewForInteraction(callToAction);

                container.getChildAt(0).setVisibility(View.INVISIBLE);
                container.addView(adView, params);
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
                // Last step: the next custom promo. With no promos showCustomAd throws
                // IndexOutOfBoundsException, and the placeholder shows instead.
                try {
                    Log.e(TAG, "onFailedToReceiveAd: StartApp :: " + ad.getErrorMessage());
                    showCustomAd();
                } catch (IndexOutOfBoundsException e) {
                    e.printStackTrace();
                    container.getChildAt(0).setVisibility(View.VISIBLE);
                }
            }
        };
        // Automatic bitmap download fills the icon and media images that onReceiveAd reads.
        NativeAdPreferences nativeAdPreferences = new NativeAdPreferences()
                .setAutoBitmapDownload(true)
                .setSecondaryImageSize(2)
                .setPrimaryImageSize(4);

        // Load an ad
        startAppNativeAd.loadAd(nativeAdPreferences, listener);
    }

    /**
     * Populates a {@link UnifiedNativeAdView} object with data from a given
     * {@link UnifiedNativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateAdMobView(UnifiedNativeAd nativeAd, View adView) {
        // Set the media view.
        UnifiedNativeAdView nativeAdView = adView.findViewById(R.id.unavGoogle);
        // The media view is assigned before the ad is bound, so the SDK can render video or the
        // main image into it.
        com.google.android.gms.ads.formats.MediaView mediaView = nativeAdView.findViewById(R.id.mvGoogleNativeAdMediaView);
        nativeAdView.setMediaView(mediaView);

        // Set other ad assets.
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.tvGoogleNativeAdHeadline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.tvGoogleNativeAdBody));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.btnGoogleNativeAdCallToAction));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ivGoogleNativeAdIcon));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));

        // The headline is always set.
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // Optional assets are hidden when missing.
        if (nativeAd.getBody() == null) {
            // Body, call to action and advertiser use INVISIBLE and keep their space; only the
            // icon uses GONE and collapses.
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }

        Log.e(TAG, "populateUnifiedNativeAdView: advertiser  :: " + nativeAd.getAdvertiser());
        // The final setNativeAd binds the ad after every asset view has been set and filled.
        if (nativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bind the native ad to the populated view.
        nativeAdView.setNativeAd(nativeAd);
    }
}
