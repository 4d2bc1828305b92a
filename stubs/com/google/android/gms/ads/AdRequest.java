// Stand-in for the Google Mobile Ads SDK, which cannot be had here: a request that no server reads.
package com.google.android.gms.ads;

public class AdRequest {
    /**
     * No options here; the SDK's builder also adds keywords and test devices.
     */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
