package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Main screen, opened by the splash.
 */
public class ArgntAjPackMainActivity extends AppCompatActivity {

    /** Set when the user leaves this screen; the More and privacy screens clear it. */
    public static boolean reloadPending = false;
}
