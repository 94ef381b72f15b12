/*
 * Result screen: shows an AdMob smart banner and a made-up weight built from the saved age plus a
 * random offset. Home returns to the start screen and try again to gender selection, both with
 * clear-top flags.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Random;

public class Page5Result  extends Activity{

    int age;
    int gender;

    AdClass ads= new AdClass();
    /**
     * Base weights in KG by age band, indexed by ageBand.
     */
    Integer[] baseWeight={30,40,50,56,75,85,140};
    /**
     * Index into baseWeight, from 0 to 6.
     */
    int ageBand;
    TextView weight;
    int weightValue;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ads.StartAppAds(this);
        setContentView(R.layout.page5);

        gender=Page2SelectGender.gender;

        LinearLayout layout = findViewById(R.id.Ad);
        LinearLayout strip = ads.layout_strip(Page5Result.this);
        layout.addView(strip);
        ads.AdMobBanner(this);

        // An age never saved reads as 0 and falls in the under-10 case.
        age= ads.sharedPreferenceReturningInteger(this,"Age");

        weight= findViewById(R.id.weight);
        randomWeight(age);

        findViewById(R.id.home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ads.activityToActivityWith("GoBack", Page5Result.this,Page1.class);
            }
        });
        findViewById(R.id.tryagain).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                ads.activityToActivityWith("GoBack",Page5Result.this,Page2SelectGender.class);
            }
        });
    }

    private void randomWeight(int age)
    {

        // The bands are 10-14→0, 15-19→1, 20-29→2, 30-39→3, 40-49→4, 50-59→5 and 60 up→6. Ages
        // under 10 leave ageBand as it was, which is 0 on the first call.
        if(age>=10&&age<15) ageBand=0;
        else if(age>=15&&age<20) ageBand=1;
        else if(age>=20&&age<30) ageBand=2;
        else if(age>=30&&age<40) ageBand=3;
        else if(age>=40&&age<50) ageBand=4;
        else if(age>=50&&age<60) ageBand=5;
        else if(age>=60) ageBand=6;

        Random random=new Random();

        // nextInt(10) adds 0 to 9, so age 25 gives band 2 and shows 50 to 59 KG, while age 70
        // gives band 6 and shows 140 to 149 KG.
        weightValue=random.nextInt(10)+baseWeight[ageBand];

        weight.setText(weightValue+" KG");
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ads.activityToActivityWith("GoBack", this, Page2SelectGender.class);

    }
}
