// Stand-in for the StartApp SDK's set-up: nothing to start here.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;

public final class StartAppSDK {

    public static void init(Activity activity, String developerId, String appId, boolean returnAds) {
    }
}
