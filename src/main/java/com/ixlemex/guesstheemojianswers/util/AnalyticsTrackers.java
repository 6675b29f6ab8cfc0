/*
 * Holds a single analytics helper created once from a Context. It keeps the application context
 * and a map from keys to trackers, which starts empty.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTrackers {

    private final Context context;
    private final Map<Object, Tracker> trackers = new HashMap<>();
    private static AnalyticsTrackers instance;

    /**
     * Synchronized so that two concurrent first calls cannot both create an instance; any call
     * after the first throws IllegalStateException.
     */
    public static synchronized void initialize(Context context) {
        if(instance != null) {
            throw new IllegalStateException("Extra call to initialize analytics trackers");
        } else {
            instance = new AnalyticsTrackers(context);
        }
    }

    private AnalyticsTrackers(Context context) {
        // Storing the application context means a passed activity is not held by this singleton.
        this.context = context.getApplicationContext();
    }
}
