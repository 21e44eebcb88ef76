package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0.NativeAdLoader;

/**
 * Main screen, opened by the splash: the native ad, and a menu to the More and privacy screens.
 */
public class ArgntAjPackMainActivity extends AppCompatActivity {

    /**
     * Set when the user leaves this screen. The More and privacy screens clear it, so only coming
     * back from outside the app loads the native ad again.
     */
    public static boolean reloadPending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.argntpackactivity_main);
        loadNativeAd();
    }

    private void loadNativeAd() {
        // Each load replaces what the container held, as ScreensTest shows, so a reload drops the
        // ad that was shown.
        NativeAdLoader.load(this, getLayoutInflater(), findViewById(R.id.nativeAdContainer), "main");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.argntpackmenu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_more) {
            startActivity(new Intent(this, ArgntAjPackMoreActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_privacy) {
            startActivity(new Intent(this, ArgntAjPackReadme.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set on every pause, whether the user opens another screen of the app or leaves it.
        // Clearing it before the next resume is what tells the two apart.
        reloadPending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate the flag is normally false, so the first resume does not load the ad
        // twice. A static flag left set by an earlier instance would cause a second load.
        if (reloadPending) {
            reloadPending = false;
            loadNativeAd();
        }
    }
}
