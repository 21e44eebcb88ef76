/*
 * Shows the privacy policy page bundled in the app's assets in a WebView, under the same custom
 * action-bar header as the other screens, and resets the main activity's static reloadPending flag
 * on resume and on destroy.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class ArgntAjPackReadme extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.argntpackactivity_readme);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

            // Inflated without a parent; its layout parameters are given to setCustomView.
            View customView = getLayoutInflater().inflate( R.layout.argntpackactivity_header , null);

            androidx.appcompat.app.ActionBar.LayoutParams layoutParams = new androidx.appcompat.app.ActionBar.LayoutParams(
                    androidx.appcompat.app.ActionBar.LayoutParams.MATCH_PARENT,
                    androidx.appcompat.app.ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.CLIP_VERTICAL
            );

            TextView tv = customView.findViewById( R.id.headertitle );

            tv.setText( getResources().getString( R.string.privacy_policy ) );

            actionBar.setCustomView(customView, layoutParams);

            actionBar.setDisplayShowCustomEnabled( true );

            actionBar.setDisplayShowTitleEnabled( false );

            WebView wv = findViewById( R.id.readme_webview );

            wv.loadUrl("file:///android_asset/AJWASPolicyReadme.html");

        }catch (Exception e){

            // Any setup failure, such as a missing action bar or view, only shows a toast and
            // leaves the screen blank.
            Toast.makeText( ArgntAjPackReadme.this, "Something Wrong" , Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onDestroy() {
        ArgntAjPackMainActivity.reloadPending = false;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArgntAjPackMainActivity.reloadPending = false;
    }
}
