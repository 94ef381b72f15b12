/*
 * Runs the whole app from the command line as a Robolectric test. It opens the launcher activity
 * and repeatedly lets the main looper and background fetches settle, then opens whatever activity
 * the current screen started, so the screens follow one another as the app itself decides. Each
 * step from the tap property acts on the screen reached and is followed by another such walk.
 * Intents aimed outside the app are printed and skipped. At the end the decor view is drawn with
 * native graphics at a fixed phone size.
 */
package com.sollanex.weightscanner;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start command, the host's part only: launches the app's LAUNCHER activity under Robolectric,
 * lets the splash's 3 s pass, and follows each screen the app opens. -Dtap=step,... acts on the
 * shown screen in turn: "name" taps the view with that id or text, "name+" holds it 6 s, and
 * "id=text" types into it. Prints the last screen's texts and writes its picture to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // A 300 ms media duration lets the scanning screen's player prepare and start under
        // Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent resolves the launcher activity from the app's manifest, so no screen
        // class is named here.
        Activity screen = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Thread.sleep(3500);
        screen = follow(screen);
        for (String step : System.getProperty("tap", "").split(",")) {
            if (step.isEmpty()) continue;
            // Splits at the first = only, so the typed text may contain = itself; for example,
            // age=25 types 25 into the view with id age.
            String[] idText = step.split("=", 2);
            if (idText.length > 1) {
                ((TextView) find(screen, idText[0])).setText(idText[1]);
                continue;
            }
            // The + suffix only sets the hold time and is removed before the lookup.
            View view = find(screen, step.replace("+", ""));
            int[] at = new int[2];
            // Window coordinates, because the events go to the decor view and must reach the
            // target through normal dispatch.
            view.getLocationInWindow(at);
            float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
            View window = screen.getWindow().getDecorView();
            long down = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // The hold is looper time: 6 s for a + step, matching the scanner's hold, and
            // otherwise 100 ms, well short of a long press.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(step.endsWith("+") ? 6000 : 100));
            // The up event keeps the down time as its gesture start, so the two events read as one
            // gesture.
            window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
            screen = follow(screen);
        }
        View root = screen.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, which comes from the configured
        // qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory; if target/ is missing, opening the stream
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets the app's work and the app-wall fetches settle, then opens what the screen started. */
    private Activity follow(Activity screen) throws Exception {
        // Twenty rounds of 100 ms looper time plus 100 ms of real sleep, about 2 s in all, give
        // posted delays and network callbacks time to arrive.
        for (int i = 0; i < 20; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        shadowOf(getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // An intent without a component, such as a page opened by URL, cannot be built as an
        // activity here, so it is printed and the next one is read.
        while (next != null && next.getComponent() == null) {
            System.out.println("started outside the app: " + next.getAction() + " " + next.getDataString());
            next = shadowOf(screen).getNextStartedActivity();
        }
        // Recurses into each newly opened screen until one starts nothing, then returns that last
        // screen.
        return next == null ? screen : follow(open(next));
    }

    /** The view with that id name, else the first one showing that text. */
    private View find(Activity screen, String name) {
        // getIdentifier returns 0 when no id has that name, which switches to a text search; a
        // text that is not found leaves the list empty, and get(0) throws.
        int id = screen.getResources().getIdentifier(name, "id", screen.getPackageName());
        if (id != 0) return screen.findViewById(id);
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @SuppressWarnings("unchecked")
    private Activity open(Intent intent) throws Exception {
        // Only intents with a component reach here; the class is loaded by name and built with the
        // intent, so the screen sees its extras.
        System.out.println("screen: " + intent.getComponent().getShortClassName());
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void print(View view) {
        // Buttons are TextViews too, so every shown label is printed, in depth-first order.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
