// Stand-in for the RevMob SDK: a banner box, and a full page that is only logged.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public final class RevMob {

    public static RevMob start(Activity activity) {
        // Always a new object with no session opened, unlike the RevMob SDK's start.
        return new RevMob();
    }

    public RevMobBanner createBanner(Activity activity) {
        return new RevMobBanner(activity);
    }

    public void showFullscreen(Activity activity) {
        Log.i("RevMob", "fullscreen shown over " + activity.getLocalClassName());
    }
}
