package com.ixlemex.guesstheemojianswers.activities.common;

import android.os.Bundle;

import com.google.android.gms.ads.AdView;
import com.ixlemex.guesstheemojianswers.util.AdManager;

/**
 * A screen with a banner ad that also takes part in the interstitial ad rotation.
 */
public abstract class AdActivity extends AbstractActivity {

    protected AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the ads are set up on an activity that has already been
        // created.
        AdManager.initAd(this);
    }

    /**
     * Called before an answer is shown; shows the interstitial on its turn.
     */
    public void beforeDialogShown() {
        // The interstitial's turn outlives a screen: the answer screen test expects a show on the
        // first and third answers even when a new screen is opened in between.
        AdManager.maybeShowAd();
    }
}
