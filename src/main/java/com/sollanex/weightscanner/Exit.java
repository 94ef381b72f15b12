/*
 * The exit screen. It sets up ads and puts the more-apps wall into R.id.recyclerView_layout. Its
 * start and rate buttons call AdClass navigation and rating. On back it calls
 * AdClass.StartAppOnBack before the default handling.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import belvinex.justinappwall.mmsdk.moreapps.NewCategoryMoreApps;

public class Exit extends Activity{

    AdClass ads= new AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // StartAppOnBack below uses startAppAd, which this sets.
        ads.StartAppAds(this);
        setContentView(R.layout.exit);

        // MoreAppWall must run before layout_recycle. Offline, the wall is an empty container.
        NewCategoryMoreApps moreApps=new NewCategoryMoreApps();
        // The app name from resources goes to the wall; the tests show it sent as the encoded
        // atName query value.
        moreApps.MoreAppWall(this, getString(R.string.app_name));
        LinearLayout layout_ad=findViewById(R.id.recyclerView_layout);
        // The returned container becomes the first child of recyclerView_layout, which is where
        // the tests look for the grid.
        layout_ad.addView(moreApps.layout_recycle(Exit.this));

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The kind string selects the path activityToActivityWith takes before it opens
                // Page1; the tests check that Page1 opens for this kind.
                ads.activityToActivityWith("Startapp", Exit.this, Page1.class);
            }
        });
        findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tests show this starting a viewing intent for the app's store page.
                ads.rateMe(Exit.this);
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        ads.StartAppOnBack(this);
        // The default finishes this screen, which leaves the app.
        super.onBackPressed();
    }
}
