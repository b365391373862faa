/*
 * Robolectric tests that drive the Rss3413 list activity from start to finish. Each test prepares
 * channels through AppDriver or inserts rows through the content resolver, then builds the
 * activity with setup(). The refresh tests call AppDriver.refresh and check two things: the rows
 * the ListView lays out, and the rows stored behind EntriesContract. The helpers titles, entry and
 * column read those results back from the view and from the provider. The last two tests cover
 * thumbnail loading, streaming of a stored image, and keeping the scroll position when rows are
 * added.
 */
package com.mivorio.dev19308.app18617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {
    /**
     * A new temporary folder is created for each test and holds the feeds and pictures that test
     * writes, so file URIs built from it never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * This is the resolver of the Robolectric application, so rows inserted here reach the same
     * provider the list activity queries.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    /**
     * Reads titles from the child views in screen order, so it sees only rows that have been laid
     * out. Tests that need the full total use the adapter count or the ListView count instead.
     */
    private static List<String> titles(final Rss3413 list) {
        final ListView view = list.refreshView.getRefreshableView();
        final List<String> titles = new ArrayList<String>();
        for (int i = 0; i < view.getChildCount(); i++) {
            titles.add(((TextView) view.getChildAt(i).findViewById(R.id.entry_title)).getText().toString());
        }
        return titles;
    }

    /**
     * Looks up the stored row whose title matches exactly and fails the test, with the title as
     * its message, if there is none. Callers then read columns from the first row.
     */
    private Cursor entry(final String title) {
        final Cursor c = resolver.query(EntriesContract.ENTRIES_LIST_URI, null, "title = ?", new String[]{title}, null);
        assertTrue(title, c.moveToFirst());
        return c;
    }

    /**
     * getColumnIndexOrThrow makes a wrong column name fail the test instead of reading from index
     * -1.
     */
    private static String column(final Cursor c, final String name) {
        return c.getString(c.getColumnIndexOrThrow(name));
    }

    @Test
    public void pullingRefreshesAnRssFeedNewestFirstWithoutDuplicates() {
        AppDriver.pointChannelAt(AppDriver.feed("rss.xml"));
        final Rss3413 list = Robolectric.buildActivity(Rss3413.class).setup().get();

        // Refreshing the same feed twice must still leave two rows (checked below), so the second
        // pass must not insert the items again.
        AppDriver.refresh(list);
        AppDriver.refresh(list);

        // The newer item is listed first. Its displayed title has no markup, although the stored
        // title checked below still has it.
        assertEquals(List.of("Newer item", "Older item"), titles(list));
        assertEquals(2, list.adapter.getCount());
        assertFalse(list.refreshView.isRefreshing());
        // The lookup uses the raw title with its inline tags, which shows that markup is removed
        // only when the title is displayed.
        final Cursor newer = entry("Newer <b>item</b>");
        assertEquals("<p>Full text of the newer item</p>", column(newer, "content"));
        // The publication date is stored as text in year-month-day hour:minute:second form, so
        // ordering by this column as a string matches time order.
        assertEquals("2026-12-15 09:30:00", column(newer, "pubdate"));
        // The thumb column holds the image reference as the feed gave it, here a bare file name.
        assertEquals("pic.png", column(newer, "thumb"));
    }

    @Test
    public void anAtomFeedGivesLinksDatesAndEnclosures() {
        AppDriver.pointChannelAt(AppDriver.feed("atom.xml"));
        final Rss3413 list = Robolectric.buildActivity(Rss3413.class).setup().get();

        AppDriver.refresh(list);

        assertEquals(List.of("Second post", "First post"), titles(list));
        final Cursor first = entry("First post");
        // The column value is passed as the assertion message so a failure shows the resolved
        // link. Only the path ending is checked, because the prefix depends on where the feed file
        // lives.
        assertTrue(column(first, "link"), column(first, "link").endsWith("/feeds/posts/first.html"));
        // The enclosure image is stored both as media_link and, by its file name, as thumb (next
        // assertion).
        assertTrue(column(first, "media_link").endsWith("/feeds/posts/first.png"));
        assertEquals("first.png", column(first, "thumb"));
        assertEquals("Short first", column(first, "summary"));
        assertEquals("<p>Long first</p>", column(first, "content"));
        assertEquals("2026-12-10 10:00:00", column(first, "pubdate"));
        final Cursor second = entry("Second post");
        // An absolute link in the feed is stored unchanged.
        assertEquals("http://localhost/second", column(second, "link"));
        assertEquals("2026-12-12 08:00:00", column(second, "pubdate"));
    }

    @Test
    public void aMissingOrMalformedFeedShowsAToastAndStillEndsTheRefresh() {
        // The first channel points at a file that does not exist in the temporary folder.
        AppDriver.pointChannelAt(new File(folder.getRoot(), "missing.xml").toURI().toString());
        final ContentValues second = new ContentValues();
        // A second channel is inserted directly through the channels URI, so the refresh has two
        // failing sources: one missing and one malformed.
        second.put("url", AppDriver.feed("malformed.xml"));
        resolver.insert(ChannelsContract.CHANNELS_URI, second);
        final Rss3413 list = Robolectric.buildActivity(Rss3413.class).setup().get();

        AppDriver.refresh(list);

        // One toast appears per failing channel, giving two in all.
        assertEquals(2, ShadowToast.shownToastCount());
        // The last toast names the malformed file, so the user can tell which source failed.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("malformed.xml"));
        // The entry parsed before the point where the malformed feed breaks is still stored and
        // shown.
        assertEquals(List.of("Kept before the fault"), titles(list));
        // The pull-to-refresh indicator is cleared even when every channel fails.
        assertFalse(list.refreshView.isRefreshing());
    }

    @Test
    public void rowsShowTitleSummaryElapsedTimeAndThumbnailsFetchedOnce() throws Exception {
        // Makes AsyncTasks run at once on the calling thread, so thumbnail loading has finished
        // before the assertions run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        final File picture = folder.newFile("picture.png");
        // Copies a real PNG from the project resources, resolved from the working directory, so
        // the decoder has an actual image to load.
        Files.copy(new File("res/drawable/pulltorefresh_up_arrow.png").toPath(), picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Three items are written. The first has a media:thumbnail pointing at the copied file.
        // The second has no image, and its description repeats its title. The third has an img
        // with a relative src, which must be resolved against the item link in the temporary
        // folder.
        AppDriver.pointChannelAt(AppDriver.write(folder.newFile("feed.xml"), "<rss xmlns:media=\"m\"><channel>"
                + "<item><title>Pictured</title><guid>http://localhost/p</guid><description><![CDATA[<p>About <b>it</b> &amp; more</p>]]></description>"
                + "<media:thumbnail url=\"" + picture.toURI() + "\"/><pubDate>Mon, 14 Dec 2026 08:00:00 +0000</pubDate></item>"
                + "<item><title>Plain</title><guid>http://localhost/q</guid><description>Plain</description>"
                + "<pubDate>Sun, 13 Dec 2026 08:00:00 +0000</pubDate></item>"
                + "<item><title>Relative</title><link>" + folder.getRoot().toURI() + "r.html</link>"
                + "<description><![CDATA[<img src=\"picture.png\"/>]]></description><pubDate>Sat, 12 Dec 2026 08:00:00 +0000</pubDate></item></channel></rss>"));
        final Rss3413 list = Robolectric.buildActivity(Rss3413.class).setup().get();

        AppDriver.refresh(list);
        // Runs whatever was posted to the main thread, so the decoded thumbnails reach the row
        // views.
        shadowOf(Looper.getMainLooper()).idle();

        final ListView view = list.refreshView.getRefreshableView();
        final View pictured = view.getChildAt(0);
        final View plain = view.getChildAt(1);
        assertEquals(3, view.getCount());
        // The description HTML is shown as plain text: the tags are dropped, &amp; is decoded and
        // surrounding space is trimmed.
        assertEquals("About it & more", ((TextView) pictured.findViewById(R.id.entry_description)).getText().toString().trim());
        // The description view of the row whose description equals its title is GONE.
        assertEquals(View.GONE, plain.findViewById(R.id.entry_description).getVisibility());
        // The regex accepts both "day" and "days", so the check holds whatever the number of days.
        assertTrue(((TextView) plain.findViewById(R.id.entry_date)).getText().toString().matches("\\d+ days? ago"));
        final ImageView thumb = (ImageView) pictured.findViewById(R.id.thumbnail);
        // The pictured row and the relative-image row (two lines below) show a loaded image. The
        // plain row keeps the default feed drawable.
        assertNotEquals(R.drawable.rss_feed_default, shadowOf(thumb.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) plain.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
        assertNotEquals(R.drawable.rss_feed_default, shadowOf(((ImageView) view.getChildAt(2).findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());

        // The source picture is deleted before reading. The stream below still returns the full
        // image, so the app serves its own copy rather than reading the original file again.
        assertTrue(picture.delete());
        // Builds the entry URI from the ListView id of the first row, which is the pictured entry.
        final Uri uri = ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, view.getItemIdAtPosition(0));
        try (InputStream in = resolver.openInputStream(uri)) {
            // The number of bytes read equals the size of the source PNG.
            assertEquals(Files.size(new File("res/drawable/pulltorefresh_up_arrow.png").toPath()), in.readAllBytes().length);
        }
    }

    @Test
    public void theTopEntryStaysOnTopWhenNewerEntriesArrive() {
        // Inserts thirty entries whose seconds run from 10 to 39, so string order and time order
        // agree.
        for (int i = 10; i < 40; i++) {
            final ContentValues values = new ContentValues();
            values.put("title", "Entry " + i);
            values.put("link", "http://localhost/" + i);
            values.put("pubdate", "2026-12-01 00:00:" + i);
            resolver.insert(EntriesContract.ENTRIES_URI, values);
        }
        final Rss3413 list = Robolectric.buildActivity(Rss3413.class).setup().get();
        final ListView view = list.refreshView.getRefreshableView();
        // Scrolls so that position 10 is the first visible row. Idling the looper applies the
        // selection.
        view.setSelection(10);
        shadowOf(Looper.getMainLooper()).idle();
        // Remembers the id of the entry at the top of the screen.
        final long top = view.getItemIdAtPosition(view.getFirstVisiblePosition());

        final ContentValues newer = new ContentValues();
        newer.put("title", "Newest");
        newer.put("link", "http://localhost/newest");
        newer.put("pubdate", "2026-12-02 00:00:00");
        // The new row sorts before all others, so every existing entry moves down by one position.
        resolver.insert(EntriesContract.ENTRIES_URI, newer);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(31, view.getCount());
        // The first visible position moves from 10 to 11, so the same entry stays at the top
        // instead of the list jumping by one row.
        assertEquals(11, view.getFirstVisiblePosition());
        assertEquals(top, view.getItemIdAtPosition(view.getFirstVisiblePosition()));
    }
}
