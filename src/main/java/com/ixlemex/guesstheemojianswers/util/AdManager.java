/*
 * Keeps one process-wide interstitial ad and decides when to show it. initAd creates and
 * configures the ad only once and then requests a load. After each close, the listener requests
 * the next ad so that one is ready. maybeShowAd reads a counter stored through PrefStore, tries to
 * show an ad when the value is even, and then increments it, so at most every other call shows an
 * ad.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ixlemex.guesstheemojianswers.AppController;
import com.ixlemex.guesstheemojianswers.R;

public class AdManager
{
    private static InterstitialAd interstitial;

    public static void initAd(Context context)
    {
        // Creation and listener setup run only on the first call; later calls only request a fresh
        // ad.
        if (interstitial == null) {
            interstitial = new InterstitialAd(context);
            interstitial.setAdUnitId(AppController.getInstance().getString(R.string.admob_page_adunit_id));
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // Reloading on close gives the next showAd call a loaded ad to show.
                    loadAd();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            });
        }
        loadAd();
    }

    public static void loadAd() {
        // Does nothing until initAd has created the interstitial.
        if (interstitial != null) {
            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("D2590529EBC11351438C230E1D534349")
                    .build();

            interstitial.loadAd(adRequest);
        }
    }

    public static void showAd()
    {
        // Skips silently when no ad has finished loading; the request is not queued for later.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public static void maybeShowAd()
    {
        int adIndex = PrefStore.getInstance().getInt("AD_INDEX", 0);
        // A counter of 0 shows an ad, 1 skips, and 2 shows again. The counter is incremented
        // whether or not an ad was actually shown.
        if (adIndex % 2 == 0) {
            AppLog.info("Show Advert");
            showAd();
        }
        incrementAdIndex();
    }

    private static void incrementAdIndex()
    {
        // Re-reads the stored value instead of taking it from maybeShowAd, then writes it back
        // synchronously through PrefStore.putInt.
        int adIndex = PrefStore.getInstance().getInt("AD_INDEX", 0);
        adIndex++;
        AppLog.info("Increament");
        PrefStore.getInstance().putInt("AD_INDEX", adIndex);

    }
}
