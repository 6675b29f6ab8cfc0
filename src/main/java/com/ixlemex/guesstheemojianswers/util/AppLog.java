/*
 * Writes info-level messages to the Android log under one shared, reassignable tag while logging
 * is enabled.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.util.Log;

public class AppLog {

    public static String tag = "Logger";
    private static Boolean enabled = true;

    public static void info(String message){
        if(enabled) {
            Log.i(tag, message);
        }
    }

}
