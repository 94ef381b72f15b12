// Stand-in for the AdMob SDK's banner view: a plain labelled box, no ad network.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#FFF59D"));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setPadding(8, 16, 8, 16);
    }

    public void setAdSize(AdSize adSize) {
        setText("AdMob banner " + adSize);
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Requests nothing, unlike AdMob, which fetches a banner over the network.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
