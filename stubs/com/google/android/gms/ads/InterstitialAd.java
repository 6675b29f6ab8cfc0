// Stand-in for the ad service's full-screen ad (not rebuilt here). It serves no real ad: a request
// it is handed makes it ready, and show() counts one showing and tells its listener it was closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private static int showCount;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = request != null;
        // Fires at once, unlike the real ad, which loads asynchronously.
        if (loaded && listener != null) {
            listener.onAdLoaded();
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        showCount++;
        if (listener != null) {
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }

    /** How many times an ad was shown in this process. */
    public static int getShowCount() {
        return showCount;
    }
}
