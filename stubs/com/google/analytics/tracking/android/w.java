/*
 * Stand-in for the analytics tracking service (not rebuilt): one shared instance whose c() stops
 * tracking. It only records that; nothing is sent anywhere.
 */
package com.google.analytics.tracking.android;

public final class w {

    private static final w INSTANCE = new w();

    /**
     * True once tracking was stopped.
     */
    public boolean stopped;

    public static w a() {
        return INSTANCE;
    }

    public void c() {
        stopped = true;
    }
}
