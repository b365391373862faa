package com.mivorio.dev19308.app18617;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Does the host's part for the example and the tests: touches, the service the app starts, feeds.
 */
final class AppDriver {

    static String feed(final String name) {
        return new File("src/test/resources/feeds/" + name).toURI().toString();
    }

    /**
     * Writes text to a new file and gives its file: URL.
     */
    static String write(final File file, final String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file.toURI().toString();
    }

    static void pointChannelAt(final String url) {
        final ContentValues channel = new ContentValues();
        channel.put("url", url);
        RuntimeEnvironment.getApplication().getContentResolver().update(ChannelsContract.CHANNELS_URI, channel, null, null);
    }

    /**
     * Pulls the list down, runs the RssService it started, and lets the main thread catch up.
     */
    static void refresh(final Rss3413 list) {
        pullDown(list.refreshView);
        final Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RssService.class, service).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * A finger drawn down the view, well past the header's height, then lifted.
     */
    static void pullDown(final PullToRefreshBase view) {
        final int farY = view.headerHeight * 3 + 50;
        final long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 30; y < farY; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + farY, MotionEvent.ACTION_MOVE, 50, farY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + farY, MotionEvent.ACTION_UP, 50, farY, 0));
    }
}
