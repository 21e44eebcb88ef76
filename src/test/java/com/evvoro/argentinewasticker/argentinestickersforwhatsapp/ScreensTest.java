/*
 * Robolectric tests of the main menu, of when main reloads its native ad, of the More grid built
 * from the backend's /more answer, and of the bundled privacy page. Each test gets a fresh backend
 * and cleared static state from the Host rule.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void mainMenuOpensMoreAndPrivacyScreens() {
        ArgntAjPackMainActivity main = Robolectric.buildActivity(ArgntAjPackMainActivity.class).setup().get();

        // Goes through onOptionsItemSelected; each start is queued in order for
        // getNextStartedActivity.
        shadowOf(main).clickMenuItem(R.id.menu_more);
        assertEquals(ArgntAjPackMoreActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(main).clickMenuItem(R.id.menu_privacy);
        assertEquals(ArgntAjPackReadme.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mainReloadsTheAdOnlyWhenBackFromOutsideTheApp() {
        ActivityController<ArgntAjPackMainActivity> main = Robolectric.buildActivity(ArgntAjPackMainActivity.class).setup();
        RelativeLayout container = main.get().findViewById(R.id.nativeAdContainer);
        // A marker in the container: the test treats its removal as a reload of the native ad.
        View shownAd = new View(main.get());

        container.addView(shownAd);
        main.pause();
        // Run between main's pause and resume, as when the user opens More; main then resumes
        // without reloading.
        Robolectric.buildActivity(ArgntAjPackMoreActivity.class).setup().pause().stop().destroy();
        main.resume();
        assertEquals(container, shownAd.getParent());

        // A full stop and restart with no app screen in between leaves the flag onPause set, so
        // onResume reloads.
        main.pause().stop().restart().start().resume();
        assertEquals(null, shownAd.getParent());
    }

    @Test
    public void moreListsPacksSkipsIncompleteOnesAndOpensTheStorePage() throws Exception {
        // Entries split on ^^ and fields on **. Empty has a blank package and Short only two
        // fields, so only Gaucho and Mate reach the grid, Mate at position 1.
        host.answer("/more", "Gaucho**http://localhost/g.png**pkg.gaucho^^Empty**http://localhost/e.png**"
                + "^^Short**http://localhost/s.png^^Mate**http://localhost/m.png**pkg.mate");
        ArgntAjPackMoreActivity more = Robolectric.buildActivity(ArgntAjPackMoreActivity.class).setup().get();
        GridView grid = more.findViewById(R.id.gridViewMore);

        // The adapter is set only after the backend answers, so the looper runs until it appears.
        assertTrue(Host.runUntil(() -> grid.getAdapter() != null));
        ListAdapter packs = grid.getAdapter();
        assertEquals(2, packs.getCount());
        assertEquals("Mate", ((TextView) packs.getView(1, null, grid).findViewById(R.id.packName)).getText().toString());
        // The loading dialog is closed once the list is in.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        grid.performItemClick(null, 1, 1);
        assertEquals(Uri.parse("market://details?id=pkg.mate"), shadowOf(more).getNextStartedActivity().getData());
    }

    @Test
    public void moreDismissesItsLoadingDialogWhenTheBackendHasNothing() throws Exception {
        // No /more answer is set for this run.
        Robolectric.buildActivity(ArgntAjPackMoreActivity.class).setup();
        Dialog loading = ShadowDialog.getLatestDialog();

        assertTrue(loading instanceof ProgressDialog);
        assertTrue(Host.runUntil(() -> !loading.isShowing()));
    }

    @Test
    public void privacyScreenShowsTheBundledPolicy() throws Exception {
        ArgntAjPackReadme readme = Robolectric.buildActivity(ArgntAjPackReadme.class).setup().get();

        // The title sits in the action bar's custom view.
        TextView header = readme.getSupportActionBar().getCustomView().findViewById(R.id.headertitle);
        assertEquals(readme.getString(R.string.privacy_policy), header.getText().toString());
        WebView web = readme.findViewById(R.id.readme_webview);
        // The WebView loads the asset by URL; the lines after it check that the file itself is
        // among the assets.
        assertEquals("file:///android_asset/AJWASPolicyReadme.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream policy = readme.getAssets().open("AJWASPolicyReadme.html")) {
            assertTrue(new String(policy.readAllBytes()).contains("Privacy Policy"));
        }
    }
}
