package com.ixlemex.guesstheemojianswers;

import android.app.Application;

import com.ixlemex.guesstheemojianswers.util.AnalyticsTrackers;
import com.ixlemex.guesstheemojianswers.util.AppLog;
import com.ixlemex.guesstheemojianswers.util.ConnectivityChecker;
import com.ixlemex.guesstheemojianswers.util.PrefStore;

/**
 * The application: sets up the shared preferences, the connectivity checker and the analytics
 * trackers. Screen views and events go to the log, since no analytics service is here.
 */
public class AppController extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static AppController instance;

    public static synchronized AppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the set-up calls below, so getInstance already returns this application
        // while they run.
        instance = this;
        PrefStore.getOrCreate(this);
        ConnectivityChecker.getOrCreate(this);
        AnalyticsTrackers.initialize(this);
    }

    /**
     * Only logs; the tests look for these lines in the log, under the Logger tag.
     */
    public void trackScreenView(String screenName) {
        AppLog.info("Screen: " + screenName);
    }

    public void trackEvent(String category, String action, String label) {
        AppLog.info("Event: " + category + " / " + action + " / " + label);
    }
}
