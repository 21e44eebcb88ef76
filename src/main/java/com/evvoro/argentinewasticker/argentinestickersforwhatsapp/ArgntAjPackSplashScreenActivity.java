/*
 * Splash screen that starts the ad SDKs, waits two seconds and, when online, runs a chain of POST
 * requests to endpoints supplied by native methods. loadUserAds fills the static promo lists on
 * ArgntAjPackApp and then calls loadAds. loadAds stores ad and update settings on the application
 * object and then either opens the main activity or, if an update is flagged, calls
 * showUpdateNotification to show a blocking store dialog. All three requests share requestQueue,
 * which onCreate creates before the delayed start. Failures end in a toast and leave the user on
 * the splash screen with no retry.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.PromoAd;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0.FacebookAdsInitializer;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArgntAjPackSplashScreenActivity extends AppCompatActivity {

    /**
     * The application object cast in onCreate; loadAds writes the fetched ad settings to it.
     */
    private ArgntAjPackApp app;
    /** Shared by the requests of the chain, and stopped when the activity is destroyed. */
    private RequestQueue requestQueue;

    /**
     * Three native endpoints from native-lib, one per step of the chain; the static block loads
     * the library before any of them can be called.
     */
    public native String AdsUrl() ;
    public native String UserAdsUrl() ;
    public native String UpdateNotificationUrl() ;

    static {
        System.loadLibrary( "native-lib" );
    }

    /**
     * Second step of the chain, reached only from loadUserAds after its answer parsed as JSON.
     */
    private void loadAds(){

        StringRequest stringRequest = new StringRequest(

                Request.Method.POST,

                AdsUrl(),

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jsonObject = new JSONObject( response );
                            String status = jsonObject.getString( "success" );

                            if (status.equals("yes")){

                                JSONArray jsonArray = jsonObject.getJSONArray( "data" );

                                String responseString = jsonArray.getString(0);

                                // If success is not "yes" or data[0] is empty, nothing further
                                // happens: no toast and no navigation, so the user stays on the
                                // splash screen.
                                if (responseString != null && ! responseString.equals("")) {

                                    Log.e( "TAG", "str :: " + responseString);

                                    // Ad settings are separated by "****"
                                    String[] ans = responseString.split( "\\*\\*\\*\\*" );

                                    // Compared in lower case, so "YES" and "Yes" both mark an
                                    // update.
                                    app.setUpdateAvailable(ans[0].toLowerCase().equals("yes"));
                                    app.setAdMobAppId( ans[1] );
                                    app.setAdMobBannerId( ans[2] );
                                    app.setAdMobInterstitialId(ans[3]);
                                    app.setAdMobNativeId(ans[4]);
                                    app.setFbBannerId(ans[5]);
                                    app.setFbInterstitialId(ans[6]);
                                    app.setFbNativeId(ans[7]);
                                    app.setStartAppId(ans[8]);

                                    // With an update flagged, the main activity is not started
                                    // here; the user can only go on through the update dialog.
                                    if ( app.isUpdateAvailable() ) {
                                        showUpdateNotification();
                                    } else {

                                        if ( app.getStartAppId() != null ) {

                                            // StartApp is initialised with the fetched id, and
                                            // disableSplash turns off that SDK's own splash ad
                                            // before the main activity opens.
                                            StartAppSDK.init(ArgntAjPackSplashScreenActivity.this, app.getStartAppId(), false);

                                            StartAppAd.disableSplash();
                                        }

                                        Intent intent = new Intent( ArgntAjPackSplashScreenActivity.this, ArgntAjPackMainActivity.class );
                                        // The splash is finished, so back on the main activity
                                        // leaves the app.
                                        startActivity( intent );
                                        finish();
                                    }
                                }
                            }
                        }catch ( JSONException | ArrayIndexOutOfBoundsException e ){
                            Toast.makeText( ArgntAjPackSplashScreenActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                this::showAdsError
        );

        requestQueue.add( stringRequest );
    }

    /**
     * First step of the chain, started by the delayed runnable in onCreate.
     */
    private void loadUserAds(){

        StringRequest stringRequest = new StringRequest(

                Request.Method.POST,

                UserAdsUrl(),

                new Response.Listener<String>(){

                    @Override
                    public void onResponse(String response) {

                        try{

                            JSONObject jsonObject = new JSONObject( response );
                            String status = jsonObject.getString( "success" );

                            if (status.equals("yes")) {

                                JSONArray jsonArray = jsonObject.getJSONArray( "data" );

                                String responseString = jsonArray.getString(0);

                                // When success is not "yes" or data[0] is empty, the lists are
                                // left as they were and the chain still moves on to loadAds.
                                if (responseString != null && !responseString.equals("")) {

                                    // Entries are separated by "^^", fields within an entry by "**"
                                    String[] entries = responseString.split( "\\^\\^" );

                                    // The lists are static, so a recreated activity refills them
                                    // from scratch rather than adding duplicates.
                                    ArgntAjPackApp.adItems.clear();
                                    ArgntAjPackApp.stickerNames.clear();

                                    // Same "^^" / "**" format as the "more" list. Empty fields are
                                    // kept (limit -1), so an entry with fewer than three fields or
                                    // an empty field is skipped by the check below.
                                    for ( String part :  entries ) {

                                        // Created for every entry, but added only when the field
                                        // check passes.
                                        PromoAd pa = new PromoAd();

                                        String[] ans = part.split( "\\*\\*", -1 );

                                        if (ans.length >= 3 && !ans[0].equals("") && !ans[1].equals("") && !ans[2].equals("")) {

                                            pa.setDescription(ans[0]);
                                            pa.setImageUrl(ans[1]);
                                            // Only the package id is trimmed, and the same trimmed
                                            // id goes into stickerNames; each accepted entry adds
                                            // one item to both lists, so they grow in step at the
                                            // same index. For example "Cats**cat.png** pkg.cats "
                                            // stores package id "pkg.cats".
                                            pa.setPackageId(ans[2].trim());

                                            ArgntAjPackApp.adItems.add( pa );

                                            ArgntAjPackApp.stickerNames.add(
                                                    ans[2].trim()
                                            );
                                        }
                                    }
                                }
                            }

                            // Called after any answer that parses, whatever its status, so the
                            // chain stops at this step only on a JSON error or a network error.
                            loadAds();

                        }catch ( JSONException jsonException ){
                            Toast.makeText( ArgntAjPackSplashScreenActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                this::showUserAdsError
        );

        requestQueue.add( stringRequest );
    }

    /**
     * Used for every Volley failure of loadAds, server errors and timeouts included; the message
     * is the same whatever the error holds.
     */
    private void showAdsError ( VolleyError error ) {
        Toast.makeText( ArgntAjPackSplashScreenActivity.this, "No Internet Connection" , Toast.LENGTH_SHORT).show();
    }

    /**
     * The same toast for loadUserAds; since this is the first step, a failure here stops the whole
     * chain.
     */
    private void showUserAdsError ( VolleyError error ) {
        Toast.makeText( ArgntAjPackSplashScreenActivity.this, "No Internet Connection" , Toast.LENGTH_SHORT).show();
    }

    /**
     * Expected data[0]: "label:title****button text****package". The title is the text after the
     * first ':' in field 0. A field 0 without ':', or no button text, shows the same toast as a
     * bad JSON answer.
     */
    private void showUpdateNotification() {

        StringRequest stringRequest = new StringRequest(

                Request.Method.POST,

                UpdateNotificationUrl(),

                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        try {

                            JSONObject jsonObject = new JSONObject( response );

                            String status = jsonObject.getString( "success" );

                            if (status.equals("yes")){

                                JSONArray jsonArray = jsonObject.getJSONArray( "data" );

                                // An empty data array throws JSONException here. Example data[0]:
                                // "Update:New version****Update now****pkg.app" gives three
                                // fields.
                                final String[] ans = jsonArray.getString(0).split( "\\*\\*\\*\\*" );

                                // split(":") then takes the second piece: "Update:New version"
                                // gives "New version", while "A:B:C" gives only "B".
                                String title = ans[0].split( ":" )[1];

                                // ans[2] is read only inside the click handler, so a missing
                                // package field passes here and fails on click, where the outer
                                // catch shows the retry toast.
                                String buttonTitle = ans[1];

                                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder( ArgntAjPackSplashScreenActivity.this );

                                // The inflater comes from the application context, while the
                                // dialog builder uses the activity.
                                LayoutInflater inflater = LayoutInflater.from(
                                        getApplicationContext()
                                );

                                // Inflated without a parent because the builder attaches it
                                // through setView.
                                View customDialog = inflater.inflate( R.layout.argntpackactivity_rate_dialog, null );

                                TextView alertTextView = customDialog.findViewById( R.id.textView_alert2 );

                                Button alertButton = customDialog.findViewById( R.id.button_alert );

                                alertTextView.setText( title );

                                alertButton.setText( buttonTitle );

                                alertButton.setOnClickListener(
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                try {

                                                    try {

                                                        Uri marketUri = Uri.parse(
                                                                getResources()
                                                                        .getString(R.string.market) +
                                                                        ans[2]
                                                        );

                                                        Intent marketIntent = new Intent(
                                                                Intent.ACTION_VIEW,
                                                                marketUri
                                                        );

                                                        startActivity( marketIntent );

                                                        // finishAffinity closes this activity and the ones
                                                        // below it in the task, so once the store opens the
                                                        // app is gone; the fallback branch below does not do
                                                        // this and leaves the dialog up.
                                                        finishAffinity();

                                                    }catch (
                                                            ActivityNotFoundException anex
                                                    ) {
                                                        // Tried when no app handles the market link; it uses
                                                        // the openplaystore resource with the same package
                                                        // id.
                                                        startActivity(
                                                                new Intent(
                                                                        Intent.ACTION_VIEW,
                                                                        Uri.parse(
                                                                                getResources()
                                                                                        .getString(R.string.openplaystore) +
                                                                                        ans[2]
                                                                        )
                                                                )
                                                        );
                                                    }

                                                }catch (Exception exception){

                                                    // Reached when the fallback cannot be started
                                                    // either, or when ans[2] is missing.
                                                    Toast.makeText(
                                                            ArgntAjPackSplashScreenActivity.this,
                                                            "Unable to Connect Try Again...",
                                                            Toast.LENGTH_SHORT
                                                    ).show();
                                                }
                                            }
                                        }
                                );

                                // The dialog is not cancelable, and is built with the custom view
                                // and shown as-is.
                                builder.setCancelable(false);
                                builder.setView(customDialog);

                                androidx.appcompat.app.AlertDialog dialog = builder.create();

                                // Shown from the response callback, which Volley runs on the main
                                // thread, over the splash layout.
                                dialog.show();
                            }

                        } catch ( JSONException | ArrayIndexOutOfBoundsException e ) {
                            Toast.makeText( ArgntAjPackSplashScreenActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();
                        }
                    }
                },

                new Response.ErrorListener(){

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed update request shows "Something Wrong", unlike the two earlier
                        // steps, and the user stays on the splash screen.
                        Toast.makeText( ArgntAjPackSplashScreenActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();
                    }
                }
        );

        requestQueue.add( stringRequest );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView( R.layout.argntactivity_splash_screen );

        // The cast holds only if the manifest's application class is ArgntAjPackApp; otherwise it
        // throws ClassCastException.
        app = (ArgntAjPackApp) getApplicationContext();

        // Created before the delayed runnable so that every step of the chain can queue on it.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        // The completion callback is empty and nothing waits for it, so the chain starts after the
        // fixed delay whether or not initialisation has finished.
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        FacebookAdsInitializer.initialize(getApplicationContext());

        // The no-argument Handler binds to the current thread's looper, here the main thread, so
        // the runnable runs there about 2000 ms later.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {

                ConnectivityManager cm =
                        (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );

                if(
                        ArgntAjPackApp.isNetworkAvailable(
                                getApplicationContext(),
                                cm
                        )
                ){
                    loadUserAds();
                } else {
                    // Offline, only a toast is shown; there is no retry and the splash screen
                    // stays up.
                    Toast.makeText( ArgntAjPackSplashScreenActivity.this, "No Internet Connection" , Toast.LENGTH_SHORT).show();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // stop halts the queue's dispatchers, so requests of the chain that have not been sent yet
        // are not processed.
        requestQueue.stop();
        super.onDestroy();
    }
}
