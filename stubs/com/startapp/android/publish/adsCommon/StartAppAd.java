// Stand-in for the StartApp ad SDK, which cannot be had here: there is no ad server, so no ad is
// ever shown and each call leaves the app's own code to go on as it does without an ad.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.content.Context;

public class StartAppAd {
    public static void disableSplash() {
    }

    public static void showAd(Context context) {
    }

    public static void onBackPressed(Activity activity) {
    }
}
