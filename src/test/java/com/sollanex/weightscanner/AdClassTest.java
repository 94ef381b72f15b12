/*
 * Checks AdClass against a bare Robolectric activity, looking only at effects the framework
 * records. These are the views added to the strip layout, log lines under the ad tag, toasts,
 * started intents and their flags, whether the activity is finishing, and stored preferences.
 * JUnit makes a new instance for each test, so every test gets its own activity and AdClass.
 */
package com.sollanex.weightscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdClassTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final AdClass ads = new AdClass();

    @Test
    public void bannersLandInTheStrip() {
        // The strip is created before the banner calls, and each call is expected to add one
        // child: three calls give three children, and the second of them is an AdView.
        LinearLayout strip = ads.layout_strip(activity);
        ads.AdMobBanner(activity);
        ads.AdMobBanner1(activity);
        ads.RevMobBanner(activity);
        assertEquals(3, strip.getChildCount());
        assertTrue(strip.getChildAt(1) instanceof AdView);
    }

    @Test
    public void interstitialIsShownOnceItsLoadIsReported() {
        ads.AdMobInterstitial(activity);
        // Nothing is logged right after the call; the log line appears only after the queued
        // main-looper work runs at idle.
        assertTrue(ShadowLog.getLogsForTag("AdMob").isEmpty());
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("AdMob").size());
    }

    @Test
    public void navigationKinds() {
        // An unknown kind only shows this toast and starts nothing.
        ads.activityToActivityWith("Unknown", activity, Page1.class);
        assertEquals("Input Parameter Mis-Match", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // StartAppAds runs before the kinds are tried, in the same order Exit uses.
        ads.StartAppAds(activity);
        for (String kind : new String[] {"AdMob1", "AdMob2", "RevMob", "Startapp", "NoAd"}) {
            ads.activityToActivityWith(kind, activity, Page1.class);
            assertEquals(kind, Page1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // Masking with reuse and comparing the result to reuse requires both flags: CLEAR_TOP
        // alone gives only half the mask and fails.
        int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        for (String kind : new String[] {"GoBack", "Home"}) {
            ads.activityToActivityWith(kind, activity, Page1.class);
            assertEquals(reuse, shadowOf(activity).getNextStartedActivity().getFlags() & reuse);
        }
        // Checked first, so the assertion after the call shows that Finish itself finishes the
        // caller after it starts Page1.
        assertFalse(activity.isFinishing());
        ads.activityToActivityWith("Finish", activity, Page1.class);
        assertEquals(Page1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferencesRoundTripWithDefaults() {
        // Nothing is stored yet, so the integer default reads 0 and the boolean default reads
        // true.
        assertEquals(0, ads.sharedPreferenceReturningInteger(activity, "count"));
        assertTrue(ads.sharedPreferenceReturningBoolean(activity, "flag"));
        ads.sharedPreferenceAcceptingInteger(activity, "count", 7);
        ads.sharedPreferenceAcceptingBoolean(activity, "flag", false);
        assertEquals(7, ads.sharedPreferenceReturningInteger(activity, "count"));
        assertFalse(ads.sharedPreferenceReturningBoolean(activity, "flag"));
    }
}
