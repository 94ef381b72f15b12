// Stand-in for the StartApp SDK's full-page ad: showing only logs what it would show.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Fetches nothing, unlike StartApp's loadAd, which requests an ad from its servers.
     */
    public void loadAd() {
    }

    public void showAd() {
        Log.i("StartApp", "full-page ad shown");
    }

    public void onBackPressed() {
        Log.i("StartApp", "back ad shown");
    }
}
