/*
 * Robolectric tests of what the screens show once ad loads have failed: the banner's placeholder,
 * or the next promo from ArgntAjPackApp.adItems in the native container. They also cover the list
 * interleaver. The Host rule clears the app's static state and starts the backend for each test.
 * promos() must fill adItems before an activity is built, and promoShown() clicks the shown promo
 * and reads the package from the intent it started.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.PromoAd;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0.AdInterleaver;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0.NativeAdLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Rule
    public final Host host = new Host();

    @Test
    public void bannerFallsThroughEveryNetworkToItsPlaceholder() {
        ArgntAjPackMoreActivity more = Robolectric.buildActivity(ArgntAjPackMoreActivity.class).setup().get();
        RelativeLayout banner = more.findViewById(R.id.bannerAdContainer);

        // Runs the callbacks posted to the main looper, such as the failing ad loads, so the
        // fallback is in place before the asserts.
        ShadowLooper.idleMainLooper();

        // A single visible child means the banner ended on its placeholder.
        assertEquals(1, banner.getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(0).getVisibility());
    }

    @Test
    public void nativeAdFallsThroughToThePromoWhoseClickOpensItsStorePage() {
        // Filled before building the activity, since onCreate starts the native load.
        promos("pkg.one", "pkg.two");
        ArgntAjPackMainActivity main = Robolectric.buildActivity(ArgntAjPackMainActivity.class).setup().get();
        RelativeLayout container = main.findViewById(R.id.nativeAdContainer);
        Application app = main.getApplication();

        ShadowLooper.idleMainLooper();

        // Index 0 is the placeholder, now hidden; the promo view is added after it.
        assertEquals(2, container.getChildCount());
        assertEquals(View.INVISIBLE, container.getChildAt(0).getVisibility());
        ImageView promo = container.getChildAt(1).findViewById(R.id.adImage);
        promo.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        // The click is recorded on the application, and a start from there needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Uri.parse("market://details?id=pkg.one"), store.getData());
        assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        String web = "http://play.google.com/store/apps/details?id=pkg.one";
        // Only the web address gets a handler and activity checks are on, so the market intent now
        // fails and the click falls back to the web page.
        Host.handle(web);
        promo.performClick();
        assertEquals(Uri.parse(web), shadowOf(app).getNextStartedActivity().getData());
    }

    @Test
    public void eachNativeLoadShowsTheNextPromoAndWraps() {
        promos("pkg.one", "pkg.two");
        ArgntAjPackMainActivity main = Robolectric.buildActivity(ArgntAjPackMainActivity.class).setup().get();
        RelativeLayout container = main.findViewById(R.id.nativeAdContainer);
        ArgntAjPackApp app = (ArgntAjPackApp) main.getApplication();

        ShadowLooper.idleMainLooper();
        // Each load moves on one promo: pkg.one, pkg.two, then back to pkg.one.
        assertEquals("pkg.one", promoShown(container));
        NativeAdLoader.load(main, main.getLayoutInflater(), container, "test");
        ShadowLooper.idleMainLooper();
        assertEquals("pkg.two", promoShown(container));
        NativeAdLoader.load(main, main.getLayoutInflater(), container, "test");
        ShadowLooper.idleMainLooper();
        assertEquals("pkg.one", promoShown(container));
        // Three loads over two promos leave the stored index at 1 (3 mod 2).
        assertEquals(1, app.getCustomAdIndex());
    }

    @Test
    public void nativeAdWithNoPromosShowsThePlaceholder() {
        ArgntAjPackMainActivity main = Robolectric.buildActivity(ArgntAjPackMainActivity.class).setup().get();
        RelativeLayout container = main.findViewById(R.id.nativeAdContainer);

        ShadowLooper.idleMainLooper();

        // With adItems empty there is no promo, so only the visible placeholder remains.
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getChildAt(0).getVisibility());
    }

    @Test
    public void interleaverPutsTheItemAfterEveryIntervalButNeverLast() {
        List<String> content = new ArrayList<>(Arrays.asList("0", "1", "2", "3", "4", "5", "6"));
        // Seven items get an ad after positions 1, 3 and 5; none follows the last item, 6.
        new AdInterleaver<String>(2, 1, 2).interleave(content, "ad");
        assertEquals(Arrays.asList("0", "1", "ad", "2", "3", "ad", "4", "5", "ad", "6"), content);

        List<String> twoItems = new ArrayList<>(Arrays.asList("0", "1"));
        new AdInterleaver<String>(2, 1, 2).interleave(twoItems, "ad");
        // With two items the only ad would come last, so nothing is added.
        assertEquals(Arrays.asList("0", "1"), twoItems);
    }

    /** The package whose store page the shown promo opens. */
    private static String promoShown(RelativeLayout container) {
        // Fails unless the promo view sits beside the placeholder.
        assertEquals(2, container.getChildCount());
        container.getChildAt(1).findViewById(R.id.adImage).performClick();
        return shadowOf((Application) container.getContext().getApplicationContext()).getNextStartedActivity().getData().getQueryParameter("id");
    }

    private static void promos(String... packages) {
        for (String pkg : packages) {
            PromoAd promo = new PromoAd();
            promo.setImageUrl("http://localhost/" + pkg + ".png");
            promo.setPackageId(pkg);
            // Goes into the app's static list, which Host.before empties for each test.
            ArgntAjPackApp.adItems.add(promo);
        }
    }
}
