/*
 * Holds static values shared by the app-wall code.
 */
package belvinex.justinappwall.mmsdk.rest.urls;

/**
 * The app-wall server's base URL (system property "appwall.url", default this machine's port
 * 8080) and the placeholder image a card shows while its icon loads: a grey PNG in base64.
 */
public class MyUrls {
    /**
     * Not final: the tests assign the address of a local server here, and ApiClient reads it again
     * for every service.
     */
    public static String BASE_URL = System.getProperty("appwall.url", "http://localhost:8080/");

    public static final String loading = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mPYSyJgGNUwqmH4agAAbew3HwtzIAkAAAAASUVORK5CYII=";
}
