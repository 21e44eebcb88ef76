/*
 * Application subclass that holds the process-wide ad setup: an on/off flag, ad unit IDs for
 * AdMob, Audience Network and StartApp, an update flag and two rotation counters. The ad loaders
 * reach this instance state by casting getApplicationContext() to this class, so the app must run
 * with it as its Application or that cast fails. The static lists hold custom promos and sticker
 * names for the whole process. isNetworkAvailable is a standalone static check.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.ArrayList;

public class ArgntAjPackApp extends Application {

    /**
     * Read directly by NativeAdLoader.showCustomAd, which indexes it with customAdIndex; an empty
     * list leaves that loader on its placeholder.
     */
    public static ArrayList<PromoAd> adItems = new ArrayList<>();
    public static ArrayList<String> stickerNames = new ArrayList<>();

    /**
     * Plain defaults; nothing in this class loads or saves them, so they hold only what the
     * setters store, for the life of the process.
     */
    private boolean adsEnabled = false;
    private String startAppId = "";
    private String adMobBannerId = "";
    private String fbInterstitialId = "";
    private String adMobNativeId = "";
    private String fbBannerId = "";
    private String fbRewardedId = "";
    private String fbNativeId = "";
    private String adMobAppId = "";
    private String adMobInterstitialId = "";
    /** Set from the first field of the ad settings. */
    private boolean updateAvailable = false;
    private int adIndex = 0;
    /**
     * Rotation position in adItems: NativeAdLoader resets it to 0 once it reaches the list size
     * and adds one after each promo it shows, so the rotation carries over between loader
     * instances.
     */
    private int customAdIndex = 0;


    /**
     * Treats the device as online when either the mobile or the WiFi network reports any state
     * other than DISCONNECTED; context is used only for the error toast.
     */
    public static boolean isNetworkAvailable(Context context, ConnectivityManager connectivityManager) {


        try {
            // getNetworkInfo returns null for a network type the device lacks, such as mobile on a
            // WiFi-only device. A missing type counts as DISCONNECTED.
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo.State mobileState = mobileInfo == null ? NetworkInfo.State.DISCONNECTED : mobileInfo.getState();
            NetworkInfo.State wifiState = wifiInfo == null ? NetworkInfo.State.DISCONNECTED : wifiInfo.getState();

            // So CONNECTING or SUSPENDED on either network returns true, and false comes only when
            // both are DISCONNECTED or absent. Example: WiFi CONNECTED on a device with no mobile
            // radio gives true.
            return mobileState != NetworkInfo.State.DISCONNECTED || wifiState != NetworkInfo.State.DISCONNECTED;
        } catch (Exception e) {
            // The toast needs a thread with a Looper, usually the main thread; after it the method
            // reports no network.
            Toast.makeText(context, "Something Wrong", Toast.LENGTH_SHORT).show();
            return false;
        }

    }

    public int getAdIndex() {
        return adIndex;
    }

    public String getFbBannerId() {
        return fbBannerId;
    }

    public String getFbRewardedId() {
        return fbRewardedId;
    }

    public String getFbNativeId() {
        return fbNativeId;
    }

    public String getStartAppId() {
        return startAppId;
    }

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public String getFbInterstitialId() {
        return fbInterstitialId;
    }

    public String getAdMobNativeId() {
        return adMobNativeId;
    }

    public int getCustomAdIndex() {
        return customAdIndex;
    }

    public String getAdMobAppId() {
        return adMobAppId;
    }

    public boolean isUpdateAvailable() {
        return updateAvailable;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public void setFbBannerId(String fbBannerId) {
        this.fbBannerId = fbBannerId;
    }

    public void setFbRewardedId(String fbRewardedId) {
        this.fbRewardedId = fbRewardedId;
    }

    public void setFbNativeId(String fbNativeId) {
        this.fbNativeId = fbNativeId;
    }

    public void setStartAppId(String startAppId) {
        this.startAppId = startAppId;
    }

    public void setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
    }

    public void setFbInterstitialId(String fbInterstitialId) {
        this.fbInterstitialId = fbInterstitialId;
    }

    public void setAdMobNativeId(String adMobNativeId) {
        this.adMobNativeId = adMobNativeId;
    }

    public void setCustomAdIndex(int customAdIndex) {
        this.customAdIndex = customAdIndex;
    }

    public void setAdMobAppId(String adMobAppId) {
        this.adMobAppId = adMobAppId;
    }

    public void setAdMobInterstitialId(String adMobInterstitialId) {
        this.adMobInterstitialId = adMobInterstitialId;
    }

    public void setUpdateAvailable(boolean updateAvailable) {
        this.updateAvailable = updateAvailable;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
}
