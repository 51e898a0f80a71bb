/*
 * Thin wrapper that writes error messages to the Android log.
 */
package com.milalix.tinyapp.utils;

import android.util.Log;

public class AppLog {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
