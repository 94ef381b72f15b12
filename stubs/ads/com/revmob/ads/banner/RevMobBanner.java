// Stand-in for the RevMob SDK's banner view: a plain labelled box.
package com.revmob.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class RevMobBanner extends TextView {

    public RevMobBanner(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#B3E5FC"));
        setTextColor(Color.BLACK);
        setGravity(Gravity.CENTER);
        setText("RevMob banner");
    }
}
