/*
 * Shows entries as swipeable pages, starting at the position and display mode that Rss3413 puts in
 * the intent. It runs the same entries query as the list, so a tapped row's position picks the
 * same entry as long as the data has not changed. That cursor feeds RssContentPagerAdapter and is
 * closed here in onDestroy.
 */
package com.mivorio.dev19308.app18617;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;

/**
 * Pages through the entries, one RSSContentFragment each, starting at the tapped one.
 */
public final class RSSClassicContentActivity extends FragmentActivity {
    /**
     * How the pages show an entry: its body or its link.
     */
    ClickAction displayMode;
    ViewPager pager;
    private Cursor cursor;

    /**
     * The entry's content, else its summary.
     */
    static String getEntryContent(final Cursor c) {
        // An entry with null or empty content falls back to its summary, which may itself be null.
        final String content = c.getString(c.getColumnIndexOrThrow("content"));
        if (content != null && !content.equals("")) {
            return content;
        }
        return c.getString(c.getColumnIndexOrThrow("summary"));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rss_content);
        // An intent without the extra gets SHOW_RSS_CONTENT, so the pages show the stored body.
        displayMode = (ClickAction) getIntent().getSerializableExtra(Rss3413.EXTRA_DISPLAY_MODE);
        if (displayMode == null) {
            displayMode = ClickAction.SHOW_RSS_CONTENT;
        }
        // Whether the action bar shows an up arrow is left to HomeAsUpHelper, given this activity
        // and the indicator_style string.
        getActionBar().setDisplayHomeAsUpEnabled(new HomeAsUpHelper().shouldUseHomeAsUp(this, getString(R.string.indicator_style)));
        cursor = getContentResolver().query(EntriesContract.ENTRIES_LIST_URI, null, null, null, null);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
        // Defaults to the first page when no position was passed.
        pager.setCurrentItem(getIntent().getIntExtra(Rss3413.EXTRA_POSITION, 0));
    }

    @Override
    protected void onDestroy() {
        // The cursor is owned by this activity and stays open for the adapter until the activity
        // is destroyed.
        cursor.close();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up just finishes, which returns to whatever activity opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
