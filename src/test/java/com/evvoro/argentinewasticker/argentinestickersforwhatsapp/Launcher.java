package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does, against the backend that runs beside it, and prints what is on
 * screen once the splash has moved on. Not part of the test suite; the README says how to run it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /**
     * Prints instead of asserting, so it passes however the app behaves.
     */
    @Test
    public void run() throws Exception {
        Activity splash = Host.launch();
        // Stops at whichever comes first: a next screen, a dialog such as the update notice, or a
        // toast. The result is ignored, so after 15 s the splash itself is printed.
        Host.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() != null
                || ShadowToast.getTextOfLatestToast() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        // The started intent is built into its activity, extras included.
        Activity screen = next == null
                ? splash
                : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                        .setup().get();
        // Lets the screen's own loads answer.
        Host.runUntil(() -> false, 2000);

        System.out.println("Activity: " + screen.getClass().getSimpleName());
        System.out.println("Texts: " + texts(screen.getWindow().getDecorView(), new ArrayList<>()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog also returns dismissed dialogs, so only one still showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + texts(dialog.getWindow().getDecorView(), new ArrayList<>()));
        }
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }

    private static List<String> texts(View view, List<String> found) {
        // Hidden and empty texts are left out, so unused placeholders do not show.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
