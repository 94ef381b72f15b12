/*
 * Walks the weight-scanner screens one at a time under Robolectric. Each test opens a screen and
 * acts on it with clicks, back presses or touches. It then checks which screen was started next
 * and with which flags, or that nothing was started. Main-looper time moves on through idle and
 * idleFor, so posted delays run without waiting; only the splash test sleeps in real time before
 * it idles. Age goes through AdClass preferences and gender through a static field, so tests set
 * or read them directly.
 */
package com.sollanex.weightscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * These flags make the target bring an existing instance back instead of stacking a new one;
     * tests mask an intent's flags with them and require both bits.
     */
    private static final int REUSE = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Each call uses up one recorded start, so successive calls check successive navigations; with
     * nothing recorded, getComponent on null throws and the test fails.
     */
    private static Intent next(Activity screen, Class<?> expected) {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Idle so that any work the click posted to the main looper runs before the checks.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void splashIgnoresBackThenStoresOnetimeAndOpensExit() throws Exception {
        Splash splash = open(Splash.class);
        assertEquals(splash.getResources().getColor(R.color.colorPrimaryDark), splash.getWindow().getStatusBarColor());
        // Back during the splash is ignored, and the screen keeps running.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // Real sleep past the splash's wait, then idle so its posted work runs: it stores onetime
        // as 1, opens Exit and finishes.
        Thread.sleep(3500);
        shadowOf(getMainLooper()).idle();
        assertEquals(1, new AdClass().sharedPreferenceReturningInteger(splash, "onetime"));
        next(splash, Exit.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void exitStartsPage1RatesOnThePlayStoreAndLeavesOnBack() {
        Exit exit = open(Exit.class);
        tap(exit, R.id.start);
        next(exit, Page1.class);
        // Rate starts a viewing intent for the app's store page rather than an app screen, so this
        // intent is read directly.
        tap(exit, R.id.rate);
        Intent rate = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.sollanex.weightscanner", rate.getDataString());
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void page1StartsPage2AndBackReturnsToExit() {
        Page1 page1 = open(Page1.class);
        tap(page1, R.id.start);
        next(page1, Page2SelectGender.class);
        page1.onBackPressed();
        // Back from Page1 returns to Exit with both reuse flags set.
        assertEquals(REUSE, next(page1, Exit.class).getFlags() & REUSE);
    }

    @Test
    public void page2StoresGenderAndGoesOnOrBack() {
        Page2SelectGender page2 = open(Page2SelectGender.class);
        tap(page2, R.id.male);
        // gender is static: male sets 1 and female 0, and each choice still opens Page3EnterAge.
        assertEquals(1, Page2SelectGender.gender);
        next(page2, Page3EnterAge.class);
        tap(page2, R.id.female);
        assertEquals(0, Page2SelectGender.gender);
        next(page2, Page3EnterAge.class);
        tap(page2, R.id.back);
        next(page2, Page1.class);
        page2.onBackPressed();
        next(page2, Page1.class);
    }

    @Test
    public void page3StoresAnAgeOfOneOrTwoDigitsOnly() {
        Page3EnterAge page3 = open(Page3EnterAge.class);
        EditText age = page3.findViewById(R.id.age_edittext);
        // Empty text and three digits are both rejected, and no screen is started for either.
        for (String ignored : new String[] {"", "123"}) {
            age.setText(ignored);
            tap(page3, R.id.next);
            assertNull(shadowOf(page3).getNextStartedActivity());
        }
        age.setText("25");
        tap(page3, R.id.next);
        // A valid age is stored as an integer under Age before Page4Scanning opens; for example,
        // "25" stores 25.
        assertEquals(25, new AdClass().sharedPreferenceReturningInteger(page3, "Age"));
        next(page3, Page4Scanning.class);
        tap(page3, R.id.back);
        next(page3, Page2SelectGender.class);
        page3.onBackPressed();
        next(page3, Page2SelectGender.class);
    }

    private static void touch(Page4Scanning page4, int action) {
        long now = SystemClock.uptimeMillis();
        // The coordinates are in the thumb's own space; only the action differs between calls.
        page4.findViewById(R.id.thumb).dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
    }

    @Test
    public void page4OpensTheResultAfterA6SecondHold() {
        Page4Scanning page4 = open(Page4Scanning.class);
        touch(page4, MotionEvent.ACTION_DOWN);
        // 5.9 s of looper time is just short of the 6 s hold, so no result has opened yet, while
        // the scan animation is set and the vibrator carries its pattern.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(page4).getNextStartedActivity());
        assertNotNull(page4.scanner.getAnimation());
        assertArrayEquals(new long[] {0, 200, 100, 300, 400}, shadowOf(page4.vibrator).getPattern());
        // Another 200 ms passes the 6 s mark, so Page5Result opens and Page4 finishes.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        next(page4, Page5Result.class);
        assertTrue(page4.isFinishing());
    }

    @Test
    public void page4BuzzesAndStaysWhenReleasedEarly() {
        // Gives every media source a 300 ms duration so the player can prepare and start under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Page4Scanning page4 = open(Page4Scanning.class);
        touch(page4, MotionEvent.ACTION_DOWN);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // A release after 2 s leaves the sound started and stops the vibration; the 6 s that
        // follow show that no result was still pending.
        touch(page4, MotionEvent.ACTION_UP);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(page4.mp).getState());
        assertFalse(shadowOf(page4.vibrator).isVibrating());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(page4).getNextStartedActivity());
        assertFalse(page4.isFinishing());
        page4.onBackPressed();
        next(page4, Page3EnterAge.class);
    }

    @Test
    public void page5ShowsAWeightForTheAgeBandAndGoesHomeOrAgain() {
        Activity any = open(Activity.class);
        Page5Result page5 = null;
        // Each pair is an age and the pattern its weight text must match. 55 must give 85 to 94
        // KG, 75 must give 140 to 149 KG, and 25 must give 50 to 59 KG. The age is stored before
        // each screen is built, and the weight is already shown once it opens.
        for (String[] ageWeight : new String[][] {{"55", "(8[5-9]|9[0-4]) KG"}, {"75", "14[0-9] KG"}, {"25", "5[0-9] KG"}}) {
            new AdClass().sharedPreferenceAcceptingInteger(any, "Age", Integer.parseInt(ageWeight[0]));
            page5 = open(Page5Result.class);
            String weight = ((TextView) page5.findViewById(R.id.weight)).getText().toString();
            assertTrue(weight, weight.matches(ageWeight[1]));
        }
        // Only the last Page5, the one for age 25, is used for the navigation checks.
        tap(page5, R.id.home);
        next(page5, Page1.class);
        tap(page5, R.id.tryagain);
        next(page5, Page2SelectGender.class);
        page5.onBackPressed();
        next(page5, Page2SelectGender.class);
    }
}
