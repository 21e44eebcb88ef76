/*
 * Robolectric tests of the splash start. The splash reads promos from /userads and settings from
 * /ads, and may read an update notice from /update. It then opens main, shows an update dialog
 * that cannot be cancelled, or shows a toast for missing fields, no network or an unreachable
 * backend. Each test sets the backend's answers first, then starts the launcher activity through
 * Host.launch. It runs the looper until the expected outcome appears.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Prefixed with a flag such as "no": "no" + SETTINGS gives nine **** fields, the flag then
     * eight ids in the order the getters check.
     */
    private static final String SETTINGS = "****app-id****banner-id****interstitial-id****native-id"
            + "****fb-banner-id****fb-interstitial-id****fb-native-id****startapp-id";

    @Rule
    public final Host host = new Host();

    /**
     * Set by the test that launches, so helpers and asserts reach the same splash.
     */
    private Activity splash;

    @Test
    public void onlineStartLoadsPromosAndSettingsThenOpensMain() throws Exception {
        // The spaces and newline around pkg.one are dropped, as the id asserted below is plain
        // pkg.one.
        host.answer("/userads", "One**http://localhost/1.png** pkg.one \n^^Two**http://localhost/2.png**pkg.two");
        host.answer("/ads", "no" + SETTINGS);

        splash = Host.launch();
        TextView shown = (TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        // Before any answer, the splash shows one text: the app name.
        assertEquals(splash.getString(R.string.app_name), shown.getText().toString());

        // The answers arrive later, so the looper runs until main has been started.
        assertTrue(Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals(ArgntAjPackMainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, ArgntAjPackApp.adItems.size());
        assertEquals("pkg.one", ArgntAjPackApp.adItems.get(0).getPackageId());
        assertEquals("http://localhost/2.png", ArgntAjPackApp.adItems.get(1).getImageUrl());
        // stickerNames keeps the package ids in answer order.
        assertEquals("[pkg.one, pkg.two]", ArgntAjPackApp.stickerNames.toString());
        ArgntAjPackApp app = (ArgntAjPackApp) splash.getApplication();
        // The "no" flag means no update.
        assertFalse(app.isUpdateAvailable());
        assertEquals("app-id", app.getAdMobAppId());
        assertEquals("banner-id", app.getAdMobBannerId());
        assertEquals("native-id", app.getAdMobNativeId());
        assertEquals("fb-banner-id", app.getFbBannerId());
        assertEquals("fb-interstitial-id", app.getFbInterstitialId());
        assertEquals("fb-native-id", app.getFbNativeId());
        assertEquals("startapp-id", app.getStartAppId());
    }

    @Test
    public void incompletePromoEntriesAreSkipped() throws Exception {
        // Empty has a blank package field and Short lacks the third field; both are dropped.
        host.answer("/userads", "One**http://localhost/1.png**pkg.one^^Empty**http://localhost/e.png**"
                + "^^Short**http://localhost/s.png^^Two**http://localhost/2.png**pkg.two");
        host.answer("/ads", "no" + SETTINGS);

        splash = Host.launch();

        assertTrue(Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null));
        assertEquals("[pkg.one, pkg.two]", ArgntAjPackApp.stickerNames.toString());
    }

    @Test
    public void updateNoticeOpensTheStorePageAndFinishes() throws Exception {
        Button button = showUpdateNotice("market://details?id=pkg.new");

        button.performClick();

        // The button opens the package named in /update, then the splash finishes.
        assertEquals(Uri.parse("market://details?id=pkg.new"), shadowOf(splash).getNextStartedActivity().getData());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void updateNoticeOpensTheWebPageWhenNothingHandlesMarket() throws Exception {
        // The resource string followed by the package is the fallback address.
        String web = RuntimeEnvironment.getApplication().getString(R.string.openplaystore) + "pkg.new";
        Button button = showUpdateNotice(web);

        button.performClick();

        // Only the web address is handled, so the market intent fails and the web one is started
        // instead.
        assertEquals(Uri.parse(web), shadowOf(splash).getNextStartedActivity().getData());
    }

    /** Flags an update, lets only the given address be handled, and returns the dialog's button. */
    private Button showUpdateNotice(String handled) throws Exception {
        host.answer("/userads", "One**http://localhost/1.png**pkg.one");
        // The mixed-case "YeS" still flags an update.
        host.answer("/ads", "YeS" + SETTINGS);
        // Three **** fields; the dialog shows the first one without its "Update:" start.
        host.answer("/update", "Update:New stickers****Get it****pkg.new");
        Host.handle(handled);

        splash = Host.launch();

        assertTrue(Host.runUntil(() -> ShadowDialog.getLatestDialog() != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The notice cannot be dismissed, and main is not started while it shows.
        assertFalse(shadowOf(dialog).isCancelable());
        assertEquals("New stickers", ((TextView) dialog.findViewById(R.id.textView_alert2)).getText().toString());
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        Button button = dialog.findViewById(R.id.button_alert);
        assertEquals("Get it", button.getText().toString());
        return button;
    }

    @Test
    public void settingsOrUpdateNoticeWithMissingFieldsShowToast() throws Exception {
        host.answer("/userads", "One**http://localhost/1.png**pkg.one");
        // Two fields where nine are expected give a toast instead of main.
        host.answer("/ads", "no****app-id");
        Host.launch();
        // Toasts add up over both launches in this test, so the second check waits for 2.
        assertTrue(Host.runUntil(() -> ShadowToast.shownToastCount() == 1));

        host.answer("/ads", "yes" + SETTINGS);
        // Same three fields but no "Update:" start, so the notice counts as wrong and a second
        // toast follows.
        host.answer("/update", "New stickers****Get it****pkg.new");
        Host.launch();
        assertTrue(Host.runUntil(() -> ShadowToast.shownToastCount() == 2));
        assertEquals("Something Wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineShowsToastAndRequestsNothing() throws Exception {
        host.answer("/userads", "One**http://localhost/1.png**pkg.one");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Mobile and wifi both report disconnected, so the app sees no network.
        for (int type : new int[] {ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, false, NetworkInfo.State.DISCONNECTED));
        }

        Host.launch();

        assertTrue(Host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        // No request is made: adItems stays empty for a second although /userads has an entry.
        assertFalse(Host.runUntil(() -> !ArgntAjPackApp.adItems.isEmpty(), 1000));
    }

    @Test
    public void wifiOnlyDeviceOnWifiIsOnline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No mobile network info at all, as on a wifi-only device; the check has to cope with the
        // null.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        assertTrue(ArgntAjPackApp.isNetworkAvailable(RuntimeEnvironment.getApplication(), cm));
    }

    @Test
    public void unreachableBackendShowsToast() throws Exception {
        // Stops the backend early; a refused connection gets the same toast as no network.
        host.after();

        Host.launch();

        assertTrue(Host.runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }
}
