/*
 * Gender screen: shows an AdMob smart banner and records the chosen gender in a static field
 * before opening age entry, with a different AdMob interstitial for each choice. Back, by button
 * or key, returns to Page1.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

public class Page2SelectGender extends Activity{

    /**
     * 1 for male, 0 for female, read by Page5Result. It stays 0 until a choice is made and resets
     * when the process restarts.
     */
    public static int gender;
    AdClass ads= new AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(this);
        setContentView(R.layout.page2);

        LinearLayout layout = findViewById(R.id.Ad);
        // The strip must be created and placed before AdMobBanner, which adds its view to it.
        LinearLayout strip = ads.layout_strip(Page2SelectGender.this);
        layout.addView(strip);
        ads.AdMobBanner(this);


        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads.activityToActivityWith("GoBack",Page2SelectGender.this,Page1.class);
            }
        });
        findViewById(R.id.male).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender=1;
                ads.activityToActivityWith("AdMob1",Page2SelectGender.this,Page3EnterAge.class);
            }
        });
        findViewById(R.id.female).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gender=0;
                ads.activityToActivityWith("AdMob2",Page2SelectGender.this,Page3EnterAge.class);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ads.activityToActivityWith("GoBack", this, Page1.class);
    }
}
