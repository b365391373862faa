/*
 * Collects one parsed feed item: tag handlers call setField with a field name and a text value,
 * and the entry stores, joins or rewrites that value into its string fields. Links and media links
 * without "://" are resolved against baseUrl. baseUrl is built from per-item xmlbase values,
 * placed after feedBase, the directory taken from the feed-level base. reset clears the per-item
 * fields but keeps feedBase, channelImage and fetchedDate across calls. findThumbnail fills thumb
 * from the first img of an HTML string when no thumbnail has been set.
 */
package com.mivorio.dev19308.app18617;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedEntry {

    boolean fromCache = false;
    long entryId;
    String title;
    String guid;
    String link;
    String mediaLink;
    String thumb;
    String description;
    String content;
    String pubDate;
    String updated;
    String encoded;
    String fetchedDate;
    /**
     * Per-item base: reset clears it and each xmlbase value extends it.
     */
    private String baseUrl;
    /**
     * Feed-level base, written only by feed_xmlbase; reset does not touch it, so it carries over
     * to every later item.
     */
    private String feedBase;

    String channelImage;


    boolean valid;
    boolean hasDate;
    boolean keepBody;
    ContentResolver resolver;

    FeedEntry(final ContentResolver resolver, final long id, final boolean bodyOnly, final boolean cached) {
        keepBody = bodyOnly;
        this.resolver = resolver;
        entryId = id;
        this.fromCache = cached;
        // fetchedDate must be set before reset, because reset copies it into pubDate as the date
        // for items that never get a pubdate field.
        fetchedDate = DateHelper.currentDate();
        reset();
        feedBase = "";

        channelImage = "";
    }

    public void reset() {
        title = "";
        guid = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = fetchedDate;
        updated = "";
        encoded = "";
        baseUrl = "";
        // An item starts valid and without a date; only pubdate or updated set hasDate.
        valid = true;
        hasDate = false;
    }

    /**
     * Field names are compared with ==, by reference, so a name selects a branch only when it is
     * the same interned string as the literal, such as another compile-time literal; any other
     * name is ignored.
     */
    public void setField(final String field, final String value) {
        if (field == "title") {
            title = value;
        } else if (field == "guid") {
            guid = value;
        } else if (field == "link") {
            if (value.startsWith("/")) {
                link = value.substring(1);
            } else {
                link = value;
            }
            // Relative links are resolved against the xml:base
            if (link != null) {
                if (!baseUrl.equals("") && link.indexOf("://") == -1) {
                    link = baseUrl + "/" + link;
                }
            }
            // NUL characters are removed and the result is trimmed after joining, so the base part
            // is trimmed too.
            link = link.replaceAll("\0", "");
            link = link.trim();
        } else if (field == "media_link") {
            if (value.startsWith("/")) {
                mediaLink = value.substring(1);
            } else {
                mediaLink = value;
            }
            if (mediaLink != null) {
                if (!baseUrl.equals("") && mediaLink.indexOf("://") == -1) {
                    mediaLink = baseUrl + "/" + mediaLink;
                }
            }
            // Unlike link, mediaLink is only stripped of NUL characters and is not trimmed.
            mediaLink = mediaLink.replaceAll("\0", "");
        } else if (field == "description") {
            // Repeated values are joined with one space: "a" then "b" gives "a b".
            if (!description.equals("")) {
                description += " ";
            }
            description += value;
        } else if (field == "content") {
            if (!content.equals("")) {
                content += " ";
            }
            content += value;
        } else if (field == "pubdate") {
            hasDate = true;
            // DateHelper.normalizeDate replaces the default taken from fetchedDate.
            pubDate = DateHelper.normalizeDate(value);
        } else if (field == "updated") {
            hasDate = true;
            updated = DateHelper.normalizeDate(value);
        } else if (field == "thumb") {
            thumb = value;
        } else if (field == "encoded") {
            encoded = value;
        } else if (field == "xmlbase") {
            // One leading slash and one trailing slash are stripped. The first xmlbase of an item
            // is placed after feedBase, and later ones are appended: feedBase "x.org/f" with
            // "/news/" gives "x.org/f/news", then "a" gives "x.org/f/news/a".
            String temp_value = value;

            if (temp_value.startsWith("/")) {
                temp_value = temp_value.substring(1);
            }
            if (temp_value.endsWith("/")) {
                temp_value = temp_value.substring(0, temp_value.length() - 1);
            }
            if (baseUrl.equals("")) {
                if (!feedBase.equals("")) {
                    baseUrl = feedBase + "/" + temp_value;
                } else {
                    baseUrl = temp_value;
                }
            } else {
                baseUrl = baseUrl + "/" + temp_value;
            }
        } else if (field == "feed_xmlbase") {
            String temp_value = value;

            // Drop a trailing file name such as "/feed.xml"
            final int forwardSlashIndex = temp_value.lastIndexOf("/");

            int periodIndex = -1;
            if (forwardSlashIndex != -1) {
                periodIndex = temp_value.indexOf(".", forwardSlashIndex);
            }

            // The cut is made only when a period follows the last slash and that slash is not the
            // one of "://". For example, "x.org/f/feed.xml" becomes "x.org/f", and "http://x.org"
            // keeps its host.
            if (forwardSlashIndex != -1 && periodIndex != -1
                    && !temp_value.startsWith("://", forwardSlashIndex - 2)) {
                temp_value = temp_value.substring(0, forwardSlashIndex);
            }

            // A path that ends in a slash and has no period after it keeps its directory:
            // "x.org/f/" is not cut and then loses the slash, giving "x.org/f".
            if (temp_value.endsWith("/")) {
                temp_value = temp_value.substring(0, temp_value.length() - 1);
            }
            feedBase = temp_value;
        } else if (field == "channel_image") {
            channelImage = value;
        }
    }

    /**
     * Returns false at once when thumb already holds a value. Otherwise it parses the HTML and
     * takes the src of the first img, if there is one. It returns true only when thumb is now
     * non-empty, so "<p><img src='a.png'></p>" sets thumb to "a.png" and gives true.
     */
    final boolean findThumbnail(final String html) {
        if (thumb != null && !thumb.equals("")) {
            return false;
        }

        Document doc = Jsoup.parse(html);
        if (doc == null) {
            doc = Jsoup.parseBodyFragment(html);
        }

        if (doc != null) {
            Element image = doc.select("img").first();
            if (image != null) {
                thumb = image.attr("src");
            }
        }

        return !(thumb == null || thumb.equals(""));
    }
}
