/*
 * Starts the Audience Network SDK with its debugger turned on and logs the init result message at
 * error level when it finishes.
 */
package com.evvoro.argentinewasticker.argentinestickersforwhatsapp.b0;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class FacebookAdsInitializer implements AudienceNetworkAds.InitListener{

    public static void initialize(Context context) {
        // Setup is skipped while the SDK reports that it is already initialized.
        if (!AudienceNetworkAds.isInitialized(context)) {
            AdSettings.turnOnSDKDebugger(context);
            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FacebookAdsInitializer())
                    .initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        Log.e("FBAudienceNetwork", initResult.getMessage());
    }
}
