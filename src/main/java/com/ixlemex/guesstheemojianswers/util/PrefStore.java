/*
 * Wraps a private SharedPreferences file for integer reads and writes behind a static instance.
 * getOrCreate must be called with a context before getInstance is used. The file is named after
 * the simple class name of that context, so contexts of different classes open different files.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    private final String tag = getClass().getSimpleName();
    private SharedPreferences prefs;

    private static PrefStore instance;
    public static PrefStore getInstance() {
        return instance;
    }
    public static PrefStore getOrCreate(final Context context) {
        if (context != null) {
            String name = context.getClass().getSimpleName();
            // Each call with a non-null context replaces the instance, so the most recent context
            // decides which file later calls use. A null context returns the existing instance
            // unchanged.
            instance = new PrefStore();
            instance.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
        return instance;
    }

    public int getInt(String key, int defValue){
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        // commit writes synchronously and blocks until the value is stored; the lock serializes
        // writes made through this instance.
        synchronized (this) {
            final SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }
}
