/*
 * Shows the stored entries in a pull-to-refresh list. A pull sets a FeedCallback on RssService and
 * starts the service; the callback leads back to refreshFeed, which re-queries the entries and
 * ends the pull. A tap reads the click_action preference and either opens
 * RSSClassicContentActivity at the tapped position or hands the entry's link to another app. The
 * settings menu item opens the settings screen by name.
 */
package com.mivorio.dev19308.app18617;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The entry list: pulling it down refreshes the feeds, and tapping an entry acts by the
 * click_action setting.
 */
public class Rss3413 extends Activity implements OnRefreshListener, AdapterView.OnItemClickListener {
    /**
     * Extra keys that RSSClassicContentActivity reads back.
     */
    static final String EXTRA_POSITION = "position";
    static final String EXTRA_DISPLAY_MODE = "displayMode";

    PullToRefreshListView refreshView;
    RssEntryCursorAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_list);
        refreshView = (PullToRefreshListView) findViewById(R.id.entry_list);
        final ListView list = refreshView.getRefreshableView();
        adapter = new RssEntryCursorAdapter(this, queryEntries(), list, R.layout.rss_entry_row, (byte) 0);
        list.setAdapter(adapter);
        // The empty view is given to the list itself, not through
        // PullToRefreshListView.setEmptyView.
        list.setEmptyView(findViewById(android.R.id.empty));
        list.setOnItemClickListener(this);
        refreshView.setOnRefreshListener(this);
    }

    @Override
    protected void onDestroy() {
        // Takes the entry cursor away from the adapter as the activity goes.
        adapter.changeCursor(null);
        super.onDestroy();
    }

    private Cursor queryEntries() {
        return getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
    }

    /**
     * The callback RssService tells when the refresh started here is done.
     */
    FeedCallback newFeedCallback() {
        return new FeedCallbackOne(this);
    }

    @Override
    public final void onRefresh() {
        // The callback goes in a static field before the service starts so the service can find
        // it; each new refresh replaces the callback from the one before.
        RssService.callback = newFeedCallback();
        startService(new Intent(this, RssService.class));
    }

    /**
     * Re-reads the entries; complete ends the pull-to-refresh.
     */
    final void refreshFeed(final boolean complete) {
        adapter.changeCursor(queryEntries());
        if (complete) {
            // With false, the rows are only reloaded and the pull header stays as it is.
            refreshView.onRefreshComplete();
        }
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // A missing preference gives SHOW_RSS_CONTENT; a stored name that matches no ClickAction
        // constant makes valueOf throw IllegalArgumentException.
        final ClickAction action = ClickAction.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("click_action", ClickAction.SHOW_RSS_CONTENT.name()));
        // Cases 1 and 2 open the pager and case 3 opens the link; an action mapped to any other
        // value does nothing.
        switch (ClickActionSwitchMap.CASES[action.ordinal()]) {
            case 1:
            case 2:
                // The action goes with the position, so the pager shows the body or the link to
                // match the setting.
                startActivity(new Intent(this, RSSClassicContentActivity.class)
                        .putExtra(EXTRA_POSITION, position)
                        .putExtra(EXTRA_DISPLAY_MODE, action));
                break;
            case 3:
                // The adapter returns its cursor moved to the tapped row, which is read for the
                // link column.
                final Cursor c = (Cursor) adapter.getItem(position);
                try {
                    BrowserLauncher.openUrl(this, c.getString(c.getColumnIndexOrThrow("link")));
                } catch (final ActivityNotFoundException e) {
                    // When no app can view the link, the tap is only logged.
                    Logger.log("No browser for the link: " + e);
                }
                break;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            // The settings screen is started by class name through ActivityLauncher rather than by
            // a class reference.
            ActivityLauncher.launchActivityByName(this, "SettingsActivity", "Settings");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
