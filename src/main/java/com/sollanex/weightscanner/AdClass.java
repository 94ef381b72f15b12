/*
 * Builds and shows ads from AdMob, RevMob and StartApp, moves between activities with an optional
 * ad on the way, and keeps small values in the "MyPref" shared preferences file. Each activity
 * holds its own instance, so the strip, ad views and StartApp object belong to one screen. A
 * banner screen first calls layout_strip and adds the returned strip to its own layout, then calls
 * a banner method that puts the ad into that strip. StartAppAds must run before StartAppFullPage
 * or StartAppOnBack, since only it creates the StartApp ad object those two use.
 */
package com.sollanex.weightscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.ads.banner.RevMobBanner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.util.Random;

public class AdClass
{
   public static final String app_ID="YOUR_STARTAPP_APP_ID";
    public static final String developer_ID="YOUR_STARTAPP_DEVELOPER_ID";
	public static final String folder_name="XrayScanner";
    /**
     * Created only by StartAppAds and null until then.
     */
    private StartAppAd startAppAd ;
    RevMob revmob;
    RevMobBanner banner;
    /**
     * Strip made by layout_strip; every banner method adds its view here, so it must exist first.
     */
    LinearLayout layout;

    String AD_UNIT_ID="YOUR_ADMOB_BANNER_AD_UNIT_ID";
    String AD_UNIT_ID1="YOUR_ADMOB_BANNER_AD_UNIT_ID_1";
    String AD_UNIT_ID_full_page="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    String AD_UNIT_ID_full_page1="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID_1";
    AdView adView;
    AdView adView1;
    InterstitialAd interstitial;
    InterstitialAd interstitial1;

    Context context;
    /**
     * Makes a full-width, wrap-height horizontal strip, keeps it in the field for later banners
     * and returns it for the caller to place. Calling again replaces the field, so later banners
     * go into the newest strip.
     */
    public LinearLayout layout_strip(Context c)
    {
        context=c;
        Log.d("TASG","entered layout code");
        layout=new LinearLayout(c);
        LinearLayout.LayoutParams params= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        return layout;
    }

    /**
     * SMART_BANNER sizes itself to the screen width; AdMobBanner1 uses the fixed BANNER size and
     * the second unit ID instead.
     */
    public void AdMobBanner(Context c)
    {
        adView=new AdView(c);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AD_UNIT_ID);
        layout.addView(adView);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void AdMobBanner1(Context c)
    {
        adView1=new AdView(c);
        adView1.setAdSize(AdSize.BANNER);
        adView1.setAdUnitId(AD_UNIT_ID1);
        layout.addView(adView1);
        // Initiate a generic request to load it with an ad
        AdRequest adRequest1=new AdRequest.Builder().build();
        adView1.loadAd(adRequest1);
    }

    public void AdMobInterstitial(final Activity a)
	{

		// Each call replaces the field, so the listener's show() acts on the ad loaded by this
		// call.
		interstitial=new InterstitialAd(a);
		interstitial.setAdUnitId(AD_UNIT_ID_full_page);
		AdRequest adRequest=new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				super.onAdLoaded();
				// Shown as soon as it loads; a failed load shows nothing and the navigation that
				// requested it still goes ahead.
				interstitial.show();
			}

			@Override
			public void onAdFailedToLoad(int errorCode)
			{
				super.onAdFailedToLoad(errorCode);

			}
		});

	}

    public void AdMobInterstitial1(final Activity a)
    {

        interstitial1=new InterstitialAd(a);
        interstitial1.setAdUnitId(AD_UNIT_ID_full_page1);
        AdRequest adRequest=new AdRequest.Builder().build();
        interstitial1.loadAd(adRequest);
        interstitial1.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                super.onAdLoaded();
                interstitial1.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                super.onAdFailedToLoad(errorCode);

            }
        });

    }

public  void RevMobBanner(Activity a)
{
    revmob=RevMob.start(a);
    banner = revmob.createBanner(a);
    layout.addView(banner);

}

public  void RevMobFullPageAd(Activity a)
{
    revmob=RevMob.start(a);
    revmob.showFullscreen(a);
}

	public void StartAppAds(Activity a)
	{

		startAppAd = new StartAppAd(a);
		StartAppSDK.init(a, developer_ID, app_ID, false);
		StartAppAd.disableSplash();
		startAppAd.onResume();
		startAppAd.onPause();

	}

	/**
	 * Uses the startAppAd field, which StartAppAds must already have set on this instance.
	 */
	public void StartAppFullPage(Activity a)
	{
		StartAppAd.disableSplash();
		startAppAd.showAd(); // show the ad
		startAppAd.loadAd(); // load the next ad

	}

	public void StartAppOnBack(Activity a) {
		startAppAd.onBackPressed();
	}

	/**
	 * Starts next_class from current_activity, then by the given kind requests an ad, finishes the
	 * current screen, or brings an existing instance forward. Matching is exact and
	 * case-sensitive; any other string only shows a toast and does not navigate, and a null kind
	 * throws, as a switch on a null string does.
	 */
	public void activityToActivityWith(String kind_Of_Advertisement,Activity current_activity,Class next_class)
	{
		switch(kind_Of_Advertisement)
		{
			case "AdMob1":
				// The new activity is started first and the ad request follows, loading on its own
				// without delaying the navigation.
				current_activity.startActivity(new Intent(current_activity,next_class));
				AdMobInterstitial(current_activity);
				break;

            case "AdMob2":
                current_activity.startActivity(new Intent(current_activity,next_class));
                AdMobInterstitial1(current_activity);
                break;

            case "RevMob":
                current_activity.startActivity(new Intent(current_activity,next_class));
                RevMobFullPageAd(current_activity);
                break;

            case "Startapp":
				current_activity.startActivity(new Intent(current_activity,next_class));
				StartAppFullPage(current_activity);
				break;

			case "NoAd":
				current_activity.startActivity(new Intent(current_activity,next_class));
				break;

			case "Finish":
				current_activity.startActivity(new Intent(current_activity,next_class));
				// Finishing takes the current screen off the back stack, so Back from the new one
				// skips it.
				current_activity.finish();
				break;

            case "GoBack":
                // With CLEAR_TOP and SINGLE_TOP, if next_class is already in the task the
                // activities above it are closed and that instance receives the intent in
                // onNewIntent instead of being recreated.
                current_activity.startActivity(new Intent(current_activity,next_class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                break;

            case "Home":
                current_activity.startActivity(new Intent(current_activity,next_class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP));
                // Home also plays one of the two AdMob interstitials, picked at random.
                randomAdmobAds(current_activity);
                break;
			default:
				Toast.makeText(current_activity, "Input Parameter Mis-Match", Toast.LENGTH_SHORT).show();
				break;
		}
	}

    private void randomAdmobAds(Activity a)
    {
        Random m=new Random();
        // nextInt(2) returns 0 or 1 with equal odds, choosing the first or second interstitial
        // unit.
        int adcondition=m.nextInt(2);

        switch (adcondition) {

            case 0:
                AdMobInterstitial(a);
                break;
            case 1:

                AdMobInterstitial1(a);
                break;

        }

    }

	private void randomAds(Activity a)
	{
		Random m=new Random();
		// Same coin toss, between StartApp (initialized, then shown) and a RevMob full-page ad.
		int adcondition=m.nextInt(2);

		switch (adcondition) {

			case 0:
				StartAppAds(a);
				StartAppFullPage(a);
				break;
			case 1:

                RevMobFullPageAd(a);
				break;

		}

	}

/**
 * commit writes synchronously; its success flag is not checked.
 */
public void sharedPreferenceAcceptingInteger(Activity a,String name,int value)
{
    SharedPreferences pref = a.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = pref.edit();
    editor.putInt(name,value);
    editor.commit();
}

   public int sharedPreferenceReturningInteger(Activity a,String name)
{
    SharedPreferences pref=a.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
    // A missing key reads as 0, for example "Age" before any age was saved.
    return pref.getInt(name, 0);
}

    public void sharedPreferenceAcceptingBoolean(Activity a,String name,Boolean value)
    {
        SharedPreferences pref = a.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(name,value);
        editor.commit();
    }

  public  Boolean sharedPreferenceReturningBoolean(Activity a,String name)
    {
        SharedPreferences pref=a.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        // A missing key reads as true, not false.
        return pref.getBoolean(name, true);
    }

	public void rateMe(Activity a)
	{
		// Opens the store page for this app's own package through whatever handles ACTION_VIEW on
		// that URL.
		a.startActivity(new Intent(Intent.ACTION_VIEW, Uri
										.parse("https://play.google.com/store/apps/details?id=" + a.getApplicationContext().getPackageName())));
	}

}
