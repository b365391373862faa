package com.mivorio.dev19308.app18617;

import android.app.IntentService;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Refreshes every channel: fetches its feed, parses it and stores the entries. A failing channel
 * shows a toast with the reason; the callback of the showing screen is told when all are done.
 */
public final class RssService extends IntentService {
    /**
     * Set by the screen that starts the refresh.
     */
    static volatile FeedCallback callback;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RssService() {
        super("RssService");
    }

    @Override
    protected void onHandleIntent(final Intent intent) {
        final FeedParser parser = new FeedParser(getContentResolver());
        final Cursor channels = getContentResolver().query(ChannelsContract.CHANNELS_URI, new String[]{"url"}, null, null, null);
        try {
            while (channels.moveToNext()) {
                final String url = channels.getString(0);
                try {
                    final URLConnection connection = new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    final InputStream in = connection.getInputStream();
                    try {
                        parser.parse(in, url);
                    } finally {
                        in.close();
                    }
                } catch (final Exception e) {
                    Logger.log("RssService", url + ": " + e);
                    mainHandler.post(new ToastRunnable(this, getString(R.string.refresh_failed, url, e.toString())));
                }
            }
        } finally {
            channels.close();
        }
        final FeedCallback done = callback;
        if (done != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    done.onComplete();
                }
            });
        }
    }
}
