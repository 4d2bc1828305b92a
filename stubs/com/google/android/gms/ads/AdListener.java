// Stand-in for the Google Mobile Ads SDK, which cannot be had here: no ad is shown, so nothing
// calls these.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdClosed() {
    }
}
