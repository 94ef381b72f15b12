/*
 * End-to-end tests of the app walls against a real HTTP server on a free loopback port. serve
 * answers every path with fixed JSON and records each request URI, and it points MyUrls.BASE_URL
 * at the server so ApiClient reaches it. Retrofit runs calls on its own threads, so settle
 * alternates real sleeps with main-looper idles until a condition holds. The tests read the grid
 * out of recyclerView_layout and tap a card with synthetic touch events. They then check both the
 * click report the server receives and the viewing intent the screen starts.
 */
package com.sollanex.weightscanner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import belvinex.justinappwall.mmsdk.rest.ApiClient;
import belvinex.justinappwall.mmsdk.rest.ApiInterface;
import belvinex.justinappwall.mmsdk.rest.urls.MyUrls;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
    /**
     * Two apps. The second, Beta with Id 12, is the card the tap tests touch, so its name, id and
     * URL appear in the expected request and intent. The icons point at port 1 on loopback, so
     * icon loads never leave the machine.
     */
    private static final String APPS = "[{\"Id\":\"11\",\"AppName\":\"Alpha\",\"AppIcon\":\"http://127.0.0.1:1/a.png\",\"AppUrl\":\"https://example.org/alpha\"},"
            + "{\"Id\":\"12\",\"AppName\":\"Beta\",\"AppIcon\":\"http://127.0.0.1:1/b.png\",\"AppUrl\":\"https://example.org/beta\"}]";
    /**
     * Appended to from the server's thread while the test thread reads it, hence a copy-on-write
     * list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Answers every path with the given JSON and records what was asked. */
    private void serve(int status, String json) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            // The length is sent first, so the whole body has to be written before close.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Set after start so the port is known; each test calls serve before it builds a screen,
        // because ApiClient reads this value when a service is created.
        MyUrls.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        // Delay 0 stops the server at once; a test that never called serve leaves server null.
        if (server != null) server.stop(0);
    }

    /** Waits, up to rounds times 50 ms, for the app's network work to be done. */
    private static void settle(int rounds, BooleanSupplier done) throws Exception {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        // The loop stops as soon as done holds; this last idle runs anything posted during the
        // final sleep.
        shadowOf(getMainLooper()).idle();
    }

    private static RecyclerView grid(Activity screen) throws Exception {
        // Idle first so the layout pass has placed the wall inside the container.
        shadowOf(getMainLooper()).idle();
        ViewGroup container = screen.findViewById(R.id.recyclerView_layout);
        // The wall is the container's first child; the grid is searched for among its children
        // rather than assumed to be at one index.
        ViewGroup wall = (ViewGroup) container.getChildAt(0);
        for (int i = 0; i < wall.getChildCount(); i++) {
            if (wall.getChildAt(i) instanceof RecyclerView) return (RecyclerView) wall.getChildAt(i);
        }
        throw new AssertionError("no grid");
    }

    private void tapSecondCardAndExpect(Activity screen, RecyclerView grid, String reported) throws Exception {
        // Child 1 is the second card laid out, Beta, since both cards fit in the first row.
        View card = grid.getChildAt(1);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and, 50 ms later, an up at the card's center make a single tap, which
        // RecyclerTouchListener turns into onClick.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click report is enqueued on the tap, so this waits until the server has seen it; the
        // intent is already recorded by then.
        settle(100, () -> requests.contains(reported));
        assertTrue(requests.toString(), requests.contains(reported));
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.org/beta", open.getDataString());
    }

    @Test
    public void page1ShowsTheGeneralWallAndReportsATapByName() throws Exception {
        serve(200, "{\"information\":" + APPS + "}");
        Page1 page1 = Robolectric.buildActivity(Page1.class).setup().get();
        RecyclerView grid = grid(page1);
        settle(100, () -> grid.getAdapter() != null);
        assertEquals("/CGeneralAppWall.php", requests.get(0));
        // Two laid-out children mean both cards were bound, and finding the text Beta in card 1
        // shows the adapter bound the second app there.
        assertEquals(2, grid.getChildCount());
        ArrayList<View> title = new ArrayList<>();
        grid.getChildAt(1).findViewsWithText(title, "Beta", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        tapSecondCardAndExpect(page1, grid, "/CGeneralAppWallClicks.php?name=Beta");
    }

    @Test
    public void page1WallStaysEmptyOnAFailingServerOrOffline() throws Exception {
        // On a 500 reply Retrofit still calls onResponse, but with a null body, so the wall's
        // handler never sets an adapter.
        serve(500, "{}");
        RecyclerView grid = grid(Robolectric.buildActivity(Page1.class).setup().get());
        settle(100, () -> !requests.isEmpty());
        // Ten more rounds with a condition that never holds give a late callback time to run
        // before the null check.
        settle(10, () -> false);
        assertNull(grid.getAdapter());
        ConnectivityManager connectivity = (ConnectivityManager) Robolectric.buildActivity(Activity.class).get()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, a newly built Page1 adds nothing to its container.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        LinearLayout container = Robolectric.buildActivity(Page1.class).setup().get().findViewById(R.id.recyclerView_layout);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void apiReachesEveryWallAndClickPath() throws Exception {
        serve(200, "{\"information\":" + APPS + "}");
        ApiInterface api = ApiClient.createService(ApiInterface.class);
        // execute runs synchronously on the test thread, so nothing needs settling; the same JSON
        // also fits the reply type of these walls.
        assertEquals("Beta", api.adultAppWall().execute().body().getInformation().get(1).getAppName());
        api.religiousAppWall().execute();
        api.adultAppWallClicks("A b").execute();
        api.religiousAppWallClicks("C").execute();
        // The space in "A b" reaches the server percent-encoded as %20.
        assertEquals(List.of("/CAdultAppWall.php", "/CReligiousAppWall.php", "/CAdultAppWallClicks.php?name=A%20b",
                "/CReligiousAppWallClicks.php?name=C"), requests);
    }

    @Test
    public void moreAppsWallListsTheAppsAndReportsATapById() throws Exception {
        // The more-apps reply uses the apps key that AllAppResponse reads.
        serve(200, "{\"apps\":" + APPS + "}");
        Exit exit = Robolectric.buildActivity(Exit.class).setup().get();
        RecyclerView grid = grid(exit);
        settle(100, () -> grid.getAdapter() != null);
        // The request carries the app name as atName, encoded; the tap below reports the card by
        // Id, 12 for Beta, not by its name.
        assertEquals("/index.php?api_key=YOUR_API_KEY&atName=Weight%20Scanner&mmappwall=appname", requests.get(0));
        assertEquals(2, grid.getAdapter().getItemCount());
        tapSecondCardAndExpect(exit, grid, "/index.php?api_key=YOUR_API_KEY&id=12");
    }
}
