/*
 * Splash screen: fills the window with a stretched image and tints the status bar on Lollipop and
 * later. After three seconds on a background thread it stores "onetime" as 1 and opens Exit; the
 * thread's finally block finishes the splash whether or not that succeeded.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class Splash extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ImageView splash_image=new ImageView(this);
        splash_image.setImageResource(R.drawable.splash);
        splash_image.setScaleType(ImageView.ScaleType.FIT_XY);
        setContentView(splash_image);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();

            // let the window draw the system bar backgrounds
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(this.getResources().getColor(R.color.colorPrimaryDark));
        }
        Thread timer=new Thread()
        {
            public void  run()
            {
                try
                {
                    // The wait runs off the main thread, so the image stays on screen without
                    // blocking the UI.
                    sleep(3000);
                    AdClass ads=new AdClass();
                    ads.sharedPreferenceAcceptingInteger(Splash.this,"onetime",1);
                    ads.activityToActivityWith("NoAd",Splash.this,Exit.class);
                }
                catch (Exception e)
                {

                }
                finally
                {
                    finish();

                }
            }
        };timer.start();
    }

    /**
     * Left empty, so Back does nothing while the splash waits.
     */
    @Override
    public void onBackPressed()
    {

    }



}
