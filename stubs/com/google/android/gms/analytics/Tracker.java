// Stand-in for the analytics service's Tracker (not rebuilt here): only the type that
// AnalyticsTrackers names; hits go to the log through AppController instead.
package com.google.android.gms.analytics;

public class Tracker {
}
