/*
 * Fetches a list of promoted sticker packs from an endpoint supplied by the native MoreUrl method
 * and shows them in a grid, where tapping a pack opens its store page. onCreate builds the custom
 * action-bar header, shows a blocking progress dialog, checks connectivity and then queues one
 * Volley POST. The response listener turns each entry into a StickerPack in packList and sets a
 * StickerPackAdapter over that list. The click listener indexes packList by grid position, so the
 * list and the adapter must stay the same object. onResume and onDestroy clear the main activity's
 * static reloadPending flag, and onDestroy also cancels and stops the request queue.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.ArgntAjPackApp;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.DataModel.StickerPack;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0.AdBannerLoader;
import com.evvoro.argentinewasticker.argentinestickersforwhatsapp.adapter.StickerPackAdapter;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArgntAjPackMoreActivity extends AppCompatActivity {

    /**
     * Found only on the online branch of onCreate, so it stays null when there is no network.
     */
    private GridView gridView ;

    /**
     * Shared scratch reference: the response parser points it at each pack it builds, and the
     * click listener later points it at the tapped pack.
     */
    private StickerPack selectedPack ;
    /**
     * Grid positions map one-to-one to indices in this list, because the adapter is given this
     * same list.
     */
    private ArrayList<StickerPack> packList;
    private ProgressDialog loadingDialog ;
    /**
     * Created only when online, which is why onDestroy checks it for null.
     */
    private RequestQueue requestQueue ;

    /**
     * Implemented in native-lib, it supplies the address of the POST request; it can only be
     * called after the static block below has loaded that library.
     */
    public native String MoreUrl() ;

    static {
        System.loadLibrary( "native-lib" );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup, including a null action bar when the theme has none, lands
        // in the outer catch, which closes the dialog and shows a toast.
        try {

            setContentView( R.layout.argntpackactivity_more );
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

            // Inflated without a parent, so the layout parameters built below are passed in when
            // the view is set on the action bar.
            View customView = getLayoutInflater().inflate( R.layout.argntpackactivity_header , null);

            androidx.appcompat.app.ActionBar.LayoutParams layoutParams = new androidx.appcompat.app.ActionBar.LayoutParams(
                    androidx.appcompat.app.ActionBar.LayoutParams.MATCH_PARENT,
                    androidx.appcompat.app.ActionBar.LayoutParams.WRAP_CONTENT,
                    Gravity.CLIP_VERTICAL
            );

            TextView tv = customView.findViewById( R.id.headertitle );

            tv.setText( getResources().getString( R.string.more_title ) );

            actionBar.setCustomView(customView, layoutParams);

            actionBar.setDisplayShowCustomEnabled( true );

            // Hiding the default title leaves only the custom header text visible.
            actionBar.setDisplayShowTitleEnabled( false );

            loadingDialog = new ProgressDialog(ArgntAjPackMoreActivity.this );
            loadingDialog.setMessage( getResources().getString( R.string.progress_loading ) );
            loadingDialog.setCancelable( false );
            loadingDialog.setIndeterminate( true );

            // The dialog is non-cancelable, so every path below must dismiss it. The no-network
            // branch, every answer, the Volley error and the outer catch all do.
            loadingDialog.show();

            ConnectivityManager cm =
                    (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );

            // Offline, no request is made and no adapter is set, so the screen stays empty apart
            // from the toast.
            if(
                    !ArgntAjPackApp.isNetworkAvailable(
                            getApplicationContext(),
                            cm
                    )
            ){
                loadingDialog.dismiss();

                Toast.makeText( ArgntAjPackMoreActivity.this, "No Internet Connection" , Toast.LENGTH_SHORT).show();

            }else {

                gridView = findViewById(R.id.gridViewMore);

                packList = new ArrayList<StickerPack>();

                // The POST sends no form parameters; everything comes back in the response body.
                StringRequest stringRequest = new StringRequest(

                        Request.Method.POST,

                        MoreUrl(),

                        new Response.Listener<String>() {

                            @Override
                            public void onResponse(String response) {

                                // Dismissed before parsing, so a parse failure still leaves no
                                // dialog on screen.
                                loadingDialog.dismiss();

                                try {

                                    // Expected shape:
                                    // {"success":"yes","data":["entry^^entry..."]}, where only
                                    // data[0] is read. If success is not "yes", or data[0] is
                                    // empty, no adapter is set.
                                    JSONObject jsonObject = new JSONObject( response );
                                    // A missing "success" key, a missing "data" array or an empty
                                    // array throws JSONException and ends in the catch toast.
                                    String status = jsonObject.getString( "success" );

                                    if (status.equals("yes")){

                                        JSONArray jsonArray = jsonObject.getJSONArray( "data" );

                                        String responseString = jsonArray.getString(0);

                                        if (responseString != null && ! responseString.equals("")) {

                                            // Entries are separated by "^^", fields within an entry by "**"
                                            String[] entries = responseString.split( "\\^\\^" );

                                            for ( String part :  entries ) {

                                                // For example "Fun**icon.png**" splits into ["Fun",
                                                // "icon.png", ""] with limit -1, while the default
                                                // split would drop the empty part and give only two.
                                                String[] ans = part.split( "\\*\\*", -1 );

                                                // Empty fields are kept (limit -1), so entries with
                                                // fewer than three fields or any empty field among
                                                // the first three are skipped, not reported.
                                                if (ans.length >= 3 && !ans[0].equals("") && !ans[1].equals("") && !ans[2].equals("")) {

                                                    // A new object is made for each accepted entry; any
                                                    // fields after the third are ignored.
                                                    selectedPack = new StickerPack();

                                                    selectedPack.setName(ans[0]);
                                                    selectedPack.setIconUrl(ans[1]);
                                                    selectedPack.setPackageName(ans[2]);

                                                    packList.add( selectedPack );
                                                }
                                            }

                                            // Set even when every entry was skipped, which yields
                                            // an empty grid rather than an error.
                                            gridView.setAdapter(
                                                    new StickerPackAdapter(
                                                            getApplicationContext(),
                                                            packList
                                                    )
                                            );
                                        }
                                    }
                                }catch (Exception e ){
                                    // Covers JSON errors and any runtime exception thrown while
                                    // splitting or building packs; packs added before the failure
                                    // stay in packList, but no adapter is set.
                                    Toast.makeText( ArgntAjPackMoreActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or server errors leave the grid without an adapter.
                                loadingDialog.dismiss();

                                Toast.makeText( ArgntAjPackMoreActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();
                            }
                        }
                );

                // The queue is stopped, and its request cancelled, when the activity is destroyed.
                requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add( stringRequest );

                // Attached before the response arrives; until then the grid has no items, so it
                // cannot fire.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        selectedPack = packList.get( position );

                        try {

                            // The package name is appended to the market string resource; if no
                            // activity can handle that link, the catch retries with the
                            // openplaystore resource.
                            Uri marketUri = Uri.parse( getResources().getString( R.string.market ) + selectedPack.getPackageName());

                            Intent marketIntent = new Intent( Intent.ACTION_VIEW, marketUri );

                            startActivity( marketIntent );

                        } catch ( ActivityNotFoundException anf ) {
                            // The fallback view intent is started with FLAG_ACTIVITY_NEW_TASK
                            // added.
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(
                                            getResources()
                                                    .getString( R.string.openplaystore) +
                                                    selectedPack.getPackageName()
                                    )
                            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        }
                    }
                });

                // The banner is requested only on the online branch.
                AdBannerLoader.show(
                        ArgntAjPackMoreActivity.this,
                        findViewById(R.id.bannerAdContainer)
                );
            }

        }catch (Exception e ){

            // The exception may come before the dialog exists or is shown, so both are checked.
            if ( loadingDialog != null && loadingDialog.isShowing() ) {
                loadingDialog.dismiss();
            }

            Toast.makeText( ArgntAjPackMoreActivity.this, "Something Wrong" , Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    protected void onDestroy() {
        // The static flag on the main activity is reset to false whenever this screen is resumed
        // or destroyed.
        ArgntAjPackMainActivity.reloadPending = false;
        if ( requestQueue != null ) {
            // The predicate accepts every request, so all pending ones are cancelled before the
            // queue is stopped.
            requestQueue.cancelAll( request -> true );
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ArgntAjPackMainActivity.reloadPending = false;
    }
}
