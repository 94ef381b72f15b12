// Stand-in for the AdMob SDK's full-page ad: a load is reported later on the main thread, and
// show only logs what it would show.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Always reports a load, unlike AdMob, which can call onAdFailedToLoad instead.
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        Log.i("AdMob", "interstitial shown: " + adUnitId);
    }
}
