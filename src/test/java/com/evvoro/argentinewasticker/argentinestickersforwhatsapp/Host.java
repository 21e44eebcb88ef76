package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * The host's side of a run: the backend stand-in on the build's port with a test's own data, the
 * launcher activity named in the manifest, and the main looper run as time passes.
 */
public class Host extends ExternalResource {

    /**
     * Read from the system property backend.port, else 8765.
     */
    public static final int PORT = Integer.getInteger("backend.port", 8765);

    private Path data;
    private HttpServer server;

    @Override
    protected void before() throws IOException {
        // The app's static state, as in a new process.
        ArgntAjPackMainActivity.reloadPending = false;
        ArgntAjPackApp.adItems.clear();
        ArgntAjPackApp.stickerNames.clear();
        // A fresh directory per test, so one test's answers never reach another.
        data = Files.createTempDirectory("backend");
        // Started before the test body, so the app can make requests as soon as it launches.
        server = Backend.start(PORT, data);
    }

    @Override
    protected void after() {
        // A test may call this itself to make the backend unreachable.
        server.stop(0);
    }

    /** Sets what the backend answers at an address, e.g. "/ads". */
    public void answer(String address, String text) throws IOException {
        // Overwrites any earlier answer, so it must come before the app requests the address.
        Files.writeString(data.resolve(Backend.FILES.get(address)), text);
    }

    /** Starts the activity that the manifest names as the launcher, as the device would. */
    public static Activity launch() throws ReflectiveOperationException {
        Context context = RuntimeEnvironment.getApplication();
        List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName()), 0);
        // Takes the first launcher match. With none, get(0) throws.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher).setup().get();
    }

    /** Lets an app handle views of the address; from then on, an address no app handles throws. */
    public static void handle(String address) {
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "handler";
        handler.activityInfo.name = "handler.View";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), handler);
        // From here Robolectric throws ActivityNotFoundException for an intent that nothing
        // resolves. Before this, it records every started intent.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Runs the main looper, its clock going on, until the condition holds or 15 s have passed. */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        return runUntil(condition, 15_000);
    }

    /** Runs the main looper, its clock going on, until the condition holds or the time has passed. */
    public static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // Wall time bounds the wait because the backend answers on real threads. The looper clock
        // moves 100 ms a round, so delayed posts run too.
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Gives the backend and loader threads real time to answer.
            Thread.sleep(10);
        }
        return true;
    }
}
