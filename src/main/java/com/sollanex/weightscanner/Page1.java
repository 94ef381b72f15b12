/*
 * Start screen: sets up StartApp, shows the page1 layout and, when the device is online, adds a
 * strip from an app-wall library into recyclerView_layout. The start button opens gender selection
 * with a StartApp interstitial.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import belvinex.justinappwall.mmsdk.StartAppWall.NewCategoryAppWall;
import belvinex.justinappwall.mmsdk.rest.AppStatus;

public class Page1 extends Activity{

    AdClass ads= new AdClass();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ads.StartAppAds(this);
        setContentView(R.layout.page1);

        // Offline, the app wall is skipped and its container stays empty.
        if( AppStatus.getInstance(this).isOnline())
        {
            NewCategoryAppWall newcategoryAppWall=new NewCategoryAppWall();
            newcategoryAppWall.StartGeneralAppWall(this);
            LinearLayout layout_ad=findViewById(R.id.recyclerView_layout);
            LinearLayout strip_ad = newcategoryAppWall.layout_recycle(Page1.this);
            layout_ad.addView(strip_ad);
        }

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads.activityToActivityWith("Startapp", Page1.this, Page2SelectGender.class);
            }
        });

    }

    @Override
    public void onBackPressed()
    {
        // super finishes this screen first; Exit is then started with clear-top flags.
        super.onBackPressed();
        ads.activityToActivityWith("GoBack", Page1.this, Exit.class);
    }

}
