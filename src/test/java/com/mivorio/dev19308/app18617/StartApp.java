/*
 * Acts as a manual launcher that runs as a JUnit test and makes no assertions. It builds Rss3413
 * and points the channel at the -Dfeed property, or at the app's feed_url string if none is given.
 * After refreshing it prints each laid-out entry. It then clicks the first row, builds
 * RSSClassicContentActivity from the intent the list started, and prints the first page's title,
 * date and web content to stdout.
 */
package com.mivorio.dev19308.app18617;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: starts the app under Robolectric as Android would, doing only the host's part
 * (touches, running the service it starts, starting the activity it asks for), and prints what
 * each screen shows. Run: mvn -q test -Dtest=StartApp -Dfeed=file:///path/to/feed.xml
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() {
        // The activity is built first so that its getString can supply the default feed URL on the
        // next line.
        final Rss3413 list = Robolectric.buildActivity(Rss3413.class).setup().get();
        AppDriver.pointChannelAt(System.getProperty("feed", list.getString(R.string.feed_url)));
        // Prints the title and the empty-view text as they stand before any refresh.
        System.out.println("== " + list.getTitle() + ": " + ((TextView) list.findViewById(android.R.id.empty)).getText());
        AppDriver.refresh(list);

        final ListView entries = list.refreshView.getRefreshableView();
        System.out.println("== Entries (" + entries.getCount() + ")");
        for (int i = 0; i < entries.getChildCount(); i++) {
            final View row = entries.getChildAt(i);
            System.out.println("- " + text(row, R.id.entry_title) + " | " + text(row, R.id.entry_description) + " | " + text(row, R.id.entry_date));
        }
        // With no entries there is no row to click, so the run ends here.
        if (entries.getCount() == 0) {
            return;
        }
        // The click makes the list start an activity. The shadow captures that intent instead of
        // launching it.
        entries.performItemClick(entries.getChildAt(0), 0, entries.getItemIdAtPosition(0));
        final Intent open = shadowOf(list).getNextStartedActivity();
        final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        final View page = content.pager.getChildAt(0);
        System.out.println("== Entry 1 of " + content.pager.getAdapter().getCount() + ": " + text(page, R.id.content_title) + " | " + text(page, R.id.content_date));
        final WebView web = (WebView) page.findViewById(R.id.content_web);
        // Prints the HTML given to loadDataWithBaseURL if there was any, otherwise the last URL
        // loaded into the WebView.
        System.out.println(shadowOf(web).getLastLoadDataWithBaseURL() != null ? shadowOf(web).getLastLoadDataWithBaseURL().data : shadowOf(web).getLastLoadedUrl());
    }

    private static String text(final View parent, final int id) {
        final TextView view = (TextView) parent.findViewById(id);
        // Hidden views print as an empty field, so a row whose description is GONE shows a blank
        // column.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }
}
