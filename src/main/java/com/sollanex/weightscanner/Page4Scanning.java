/*
 * Pretend scan driven by holding a thumb area. Pressing starts a 6-second countdown, a looping
 * scanner bar animation and a repeating vibration; holding the whole time lets the timer open
 * Page5Result and finish this screen. Releasing early stops the bar, timer and vibration and plays
 * a buzz. The fields cancel and scanFinished, changed only by the timer's onFinish, tell the touch
 * handler whether the timer is still live and whether to buzz.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Page4Scanning extends Activity
{

    /**
     * Static, so it is shared by all instances and rebuilt by each onCreate.
     */
    static TranslateAnimation mAnimation;
    LinearLayout scanner;
    TextView thumb, place;

    AdClass ads = new AdClass();
    MediaPlayer mp;

    public Vibrator vibrator;

    int val;
    int val1 = 0;

    CountDownTimer countDownTimer;

    int scanFinished = 0;
    int cancel = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ads.StartAppAds(this);
        setContentView(R.layout.page4);

        place = findViewById(R.id.thumb);
        val = 1;



        LinearLayout layout = findViewById(R.id.Ad);
        LinearLayout strip = ads.layout_strip(Page4Scanning.this);
        layout.addView(strip);
        ads.AdMobBanner1(this);


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int H = displayMetrics.heightPixels;


        thumb = findViewById(R.id.thumb);
        scanner = findViewById(R.id.scanner);
        scanner.setVisibility(View.INVISIBLE);
        // A fifteenth of the screen height, e.g. 128 px on a 1920 px tall display.
        thumb.setHeight(H / 15);
        // The bar travels down a third of the screen minus a thirteenth: on a 1920 px display 640
        // − 147 = 493 px, and REVERSE with INFINITE repeat moves it back and forth each second.
        mAnimation = new TranslateAnimation(0, 0, 0, H /3 - H / 13);
        mAnimation.setDuration(1000);
        mAnimation.setFillAfter(true);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);

        thumb.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, final MotionEvent motionEvent)
            {

                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
                {
                    // A new timer is made on every press; the field keeps only the newest, which
                    // the release cancels.
                    countDown();
                    scanner.startAnimation(mAnimation);
                    // Times in milliseconds: wait 0, on 200, off 100, on 300, off 400.
                    long[] pattern = {0, 200, 100, 300, 400};
                    if (val1 == 0)
                    {
                        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        // Repeat the pattern until cancelled
                        vibrator.vibrate(pattern, 0);
                    }
                }
                // Releasing before the timer finishes stops the scan and plays the buzz. Once
                // onFinish has set cancel=2 and scanFinished=1, a later release skips both.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                {
                    scanner.clearAnimation();
                    if(cancel==1) countDownTimer.cancel();
                    vibrator.cancel();
                    if (scanFinished == 0)
                    {
                        mp = MediaPlayer.create(getApplicationContext(), R.raw.buzz);
                        // Each release makes a new player, so each one is released when its buzz ends.
                        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                        {
                            @Override
                            public void onCompletion(MediaPlayer player)
                            {
                                player.release();
                            }
                        });
                        mp.start();
                    }

                }

                // Returning true consumes the press, so the later release also reaches this
                // listener.
                return true;
            }

        });

    }

    void countDown()
    {
        try
        {
            // Runs 6000 ms with a tick every 2000 ms; the tick does nothing, so only onFinish
            // matters.
            countDownTimer = new CountDownTimer(6000, 2000)
            {
                public void onTick(long millisUntilFinished)
                {

                }

                public void onFinish() {

                    countDownTimer.cancel();
                    cancel=2;
                    scanFinished = 1;
                    // The finger may still be down here, so the vibration is stopped before the
                    // result opens.
                    vibrator.cancel();
                    // NoAd opens the result without an interstitial, and finish removes this
                    // screen so Back from the result does not return here.
                    ads.activityToActivityWith("NoAd",Page4Scanning.this,Page5Result.class);
                    finish();

                }
            }.start();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        ads.activityToActivityWith("GoBack", this, Page3EnterAge.class);
    }

}
