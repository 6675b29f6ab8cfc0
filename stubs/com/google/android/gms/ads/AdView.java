// Stand-in for the ad service's banner view (not rebuilt here): a plain view that layouts can
// hold; it serves no ad and only keeps the last request it was handed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public boolean isLoading() {
        // Never clears, unlike the real view.
        return request != null;
    }
}
