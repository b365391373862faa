package com.mivorio.dev19308.app18617;

import android.util.Log;

/**
 * Writes debug lines to the Android log.
 */
public final class Logger {
    static final String TAG = "RssReader";

    public static void log(final String message) {
        Log.d(TAG, message);
    }

    public static void log(final String tag, final String message) {
        Log.d(tag, message);
    }
}
