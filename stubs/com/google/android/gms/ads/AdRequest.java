// Stand-in for the ad service's AdRequest (not rebuilt here): a plain request that the app's ad
// code builds and hands on; the stand-in serves no ad, so test device ids change nothing.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
