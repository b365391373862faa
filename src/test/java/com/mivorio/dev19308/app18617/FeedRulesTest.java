/*
 * Plain JUnit tests of the rules applied while feeds are parsed. They cover how LinkTagHandler
 * chooses between an entry link and an image enclosure, and how FeedEntry resolves xml:base, joins
 * repeated fields, resets and finds a thumbnail. They also cover how DateHelper and DateFormatter
 * store dates and phrase elapsed time. Each object is built directly with null context arguments,
 * so no Android runtime is involved.
 */
package com.mivorio.dev19308.app18617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.markup.parse.tags.TagParser;

import org.junit.Test;

import java.util.Date;

public class FeedRulesTest {

    /**
     * Builds one link from its three attribute values. They are passed as values 0, 1 and 2 in the
     * order type, rel, href, and the resulting fields are read from a fresh entry.
     */
    private static FeedEntry link(final String type, final String rel, final String href) {
        final FeedEntry entry = new FeedEntry(null, 0, false, false);
        final LinkTagHandler handler = new LinkTagHandler(null, new TagParser(), "link");
        handler.onValue(0, type, entry);
        handler.onValue(1, rel, entry);
        handler.onValue(2, href, entry);
        return entry;
    }

    @Test
    public void linkTagHandlerTakesHtmlOrUntypedLinksAndImageEnclosures() {
        // A link with no type, or with type text/html, becomes the entry link when rel is absent,
        // self or alternate.
        assertEquals("http://h/a", link(null, null, "http://h/a").link);
        assertEquals("http://h/a", link(null, "self", "http://h/a").link);
        assertEquals("http://h/a", link("text/html", "alternate", "http://h/a").link);
        // A replies link or a non-HTML type leaves the link empty.
        assertEquals("", link("text/html", "replies", "http://h/a").link);
        assertEquals("", link("application/pdf", null, "http://h/a").link);
        // An image enclosure fills mediaLink and thumb but not link. An image with rel related
        // sets nothing (checked below).
        final FeedEntry enclosure = link("image/jpeg", "enclosure", "http://h/i.jpg");
        assertEquals("", enclosure.link);
        assertEquals("http://h/i.jpg", enclosure.mediaLink);
        assertEquals("http://h/i.jpg", enclosure.thumb);
        assertEquals("", link("image/jpeg", "related", "http://h/i.jpg").thumb);
    }

    @Test
    public void xmlBasesNestOnTheFeedBaseAndResetBetweenEntries() {
        final FeedEntry entry = new FeedEntry(null, 0, false, false);
        // feed_xmlbase is the document base. Each later xmlbase is added on top of the one before
        // it. Trace: the feed file's directory f/, then a/, then b/, then page.html. The leading
        // slashes in "/a/" and "/page.html" are joined onto that directory; they do not replace
        // the path.
        entry.setField("feed_xmlbase", "http://h/f/feed.xml");
        entry.setField("xmlbase", "/a/");
        entry.setField("xmlbase", "b");
        entry.setField("link", "/page.html");
        assertEquals("http://h/f/a/b/page.html", entry.link);
        // Trailing whitespace is trimmed, and an absolute link replaces the base instead of being
        // joined to it.
        entry.setField("link", "http://other/x ");
        assertEquals("http://other/x", entry.link);
        // https links and https media links are also treated as absolute.
        entry.setField("link", "https://other/s");
        entry.setField("media_link", "https://other/m.png");
        assertEquals("https://other/s", entry.link);
        assertEquals("https://other/m.png", entry.mediaLink);

        // Repeated description values are joined with a single space: "a" then "b" gives "a b".
        entry.setField("description", "a");
        entry.setField("description", "b");
        assertEquals("a b", entry.description);
        // reset clears the description and sets pubDate back to fetchedDate. It also drops the
        // nested xmlbase parts but keeps the feed base, so "c" below resolves straight under the
        // feed directory.
        entry.reset();
        assertEquals("", entry.description);
        assertEquals(entry.fetchedDate, entry.pubDate);
        entry.setField("xmlbase", "c");
        entry.setField("link", "page.html");
        assertEquals("http://h/f/c/page.html", entry.link);

        // A feed base that is a bare host with no path still gets a slash before the joined parts.
        final FeedEntry hostOnly = new FeedEntry(null, 0, false, false);
        hostOnly.setField("feed_xmlbase", "http://x.org");
        hostOnly.setField("xmlbase", "a");
        hostOnly.setField("link", "page.html");
        assertEquals("http://x.org/a/page.html", hostOnly.link);
    }

    @Test
    public void thumbnailComesFromTheFirstImageUnlessOneIsSet() {
        final FeedEntry entry = new FeedEntry(null, 0, false, false);
        // findThumbnail returns false when the HTML contains no img.
        assertFalse(entry.findThumbnail("<p>no picture</p>"));
        // The first img wins, and the call returns true.
        assertTrue(entry.findThumbnail("<p>x</p><img src=\"one.png\"><img src=\"two.png\">"));
        assertEquals("one.png", entry.thumb);
        // Once a thumb is set, later calls return false and leave it unchanged.
        assertFalse(entry.findThumbnail("<img src=\"three.png\">"));
        assertEquals("one.png", entry.thumb);
    }

    @Test
    public void rssAndAtomDatesAreStoredInUtcAndUnreadableOnesTakeTheFetchTime() {
        // Dates are converted to UTC. "+0100" at 09:30 is stored as 08:30. GMT input with
        // surrounding whitespace is accepted. An ISO time with a fraction and "+02:00" loses two
        // hours.
        assertEquals("2026-12-15 08:30:00", DateHelper.normalizeDate("Tue, 15 Dec 2026 09:30:00 +0100"));
        assertEquals("2026-12-15 09:30:00", DateHelper.normalizeDate(" Tue, 15 Dec 2026 09:30:00 GMT\n"));
        assertEquals("2026-12-15 07:30:00", DateHelper.normalizeDate("2026-12-15T09:30:00.250+02:00"));
        // The reference time is two seconds before the call. Text that cannot be read as a date
        // becomes the fetch time, so parsing its normalized form gives a date no earlier than that
        // reference.
        final Date before = new Date(System.currentTimeMillis() - 2000);
        final Date unreadable = DateFormatter.parseDate(DateHelper.normalizeDate("yesterday"));
        assertFalse(unreadable.before(before));
        // parseDate returns null for a date that has no time of day.
        assertNull(DateFormatter.parseDate("Tue, 15 Dec 2026"));
    }

    @Test
    public void elapsedTimeIsShort() {
        final Date now = DateFormatter.parseDate("2026-12-16 12:00:00");
        // Thirty seconds ago is "just now", and so is a time after now (next line).
        assertEquals("just now", DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-16 11:59:30"), now));
        assertEquals("just now", DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-16 12:30:00"), now));
        assertEquals("5 minutes ago", DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-16 11:55:00"), now));
        // Ninety minutes gives "1 hour ago", so partial hours are dropped.
        assertEquals("1 hour ago", DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-16 10:30:00"), now));
        // Three days and one hour gives "3 days ago".
        assertEquals("3 days ago", DateFormatter.formatElapsed(DateFormatter.parseDate("2026-12-13 11:00:00"), now));
    }
}
