/*
 * Builds one RSSContentFragment for each cursor row shown by a pager. It reads the row's title,
 * link and body, turns the publish date into elapsed text relative to now, and passes along the
 * owning activity's displayMode.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

/**
 * A CursorPagerAdapter implementation for paging through an rss cursor. Each Fragment
 * is an RSSContentFragment showing the details for the current position in the cursor.
 */
public final class RssContentPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssContentPagerAdapter(final RSSClassicContentActivity activity, final Context context, final FragmentManager fm, final Cursor cursor) {
        super(context, fm, cursor);
        this.activity = activity;
    }


    @Override
    public final Fragment createFragment(final Cursor c) {
        // getColumnIndexOrThrow throws IllegalArgumentException if the column is absent, so every
        // paged cursor must carry title, link and pubdate.
        String title = c.getString(c.getColumnIndexOrThrow("title"));
        String link = c.getString(c.getColumnIndexOrThrow("link"));
        final String body = RSSClassicContentActivity.getEntryContent(c);
        String timestampString = c.getString(c.getColumnIndexOrThrow("pubdate"));
        // A missing, empty or unparseable date yields an empty string, so the fragment never
        // receives null as the timestamp.
        if (timestampString != null && !timestampString.equals("")) {
            final Date pubDate = DateFormatter.parseDate(timestampString);
            final Date now = new Date();
            if (pubDate != null) {
                timestampString = DateFormatter.formatElapsed(pubDate, now);
            } else {
                timestampString = "";
            }
        } else {
            timestampString = "";
        }
        return RSSContentFragment.newInstance(title, link, body, timestampString, this.activity.displayMode);
    }
}
