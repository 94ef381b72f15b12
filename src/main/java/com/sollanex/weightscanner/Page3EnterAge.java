/*
 * Age entry screen: shows a fixed-size AdMob banner, saves a one- or two-character age to shared
 * preferences under "Age" and moves to the scanning screen with an AdMob interstitial. Page5Result
 * reads the saved value back.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

public class Page3EnterAge extends Activity{

    AdClass ads= new AdClass();
    EditText age;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ads.StartAppAds(this);
        setContentView(R.layout.page3);

        age=findViewById(R.id.age_edittext);

        LinearLayout layout = findViewById(R.id.Ad);
        LinearLayout strip = ads.layout_strip(Page3EnterAge.this);
        layout.addView(strip);
        ads.AdMobBanner1(this);


        findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                String s=age.getText().toString();

                // Only lengths 1 and 2 pass, so "7" and "42" are saved, while empty input or "105"
                // leaves the user on this screen with no message.
                if(s.length()<=2&&s.length()>0)
                {
                    ads.sharedPreferenceAcceptingInteger(Page3EnterAge.this, "Age", Integer.parseInt(s));
                    ads.activityToActivityWith("AdMob1", Page3EnterAge.this, Page4Scanning.class);
                }
            }
        });

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads.activityToActivityWith("GoBack", Page3EnterAge.this, Page2SelectGender.class);
            }
        });


    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        // Back returns to gender selection, the same as the on-screen back button.
        ads.activityToActivityWith("GoBack", this, Page2SelectGender.class);
    }
}
