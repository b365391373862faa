package com.mivorio.dev19308.app18617;

import android.content.ContentResolver;
import android.content.ContentValues;

import com.markup.parse.tags.TagParser;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads an RSS 2.0 or Atom feed into FeedEntry items and stores each through the resolver.
 */
final class FeedParser {
    final ContentResolver resolver;
    private final TagParser parser = new TagParser();

    FeedParser(final ContentResolver resolver) {
        this.resolver = resolver;
        new LinkTagHandler(this, parser, "link", "entry").withAttributes("type", "rel", "href");
        new ThumbTagHandler(this, parser, "media:thumbnail").withAttributes("url");
        new ThumbAltTagHandler(this, parser, "media:content").withAttributes("url");
        new FieldTagHandler(this, "title", parser, "title", "item", "entry");
        new FieldTagHandler(this, "guid", parser, "guid", "item");
        new FieldTagHandler(this, "link", parser, "link", "item");
        new FieldTagHandler(this, "description", parser, "description", "item");
        new FieldTagHandler(this, "description", parser, "summary", "entry");
        new FieldTagHandler(this, "content", parser, "content", "entry");
        new FieldTagHandler(this, "encoded", parser, "content:encoded", "item");
        new FieldTagHandler(this, "pubdate", parser, "pubDate", "item");
        new FieldTagHandler(this, "pubdate", parser, "published", "entry");
        new FieldTagHandler(this, "updated", parser, "updated", "entry");
        new EntryTagHandler(this, parser, "item").withAttributes("xml:base");
        new EntryTagHandler(this, parser, "entry").withAttributes("xml:base");
    }

    /**
     * channelUrl's folder is the base that an entry's xml:base is joined to; a relative link is
     * joined only under an xml:base, else it is stored as it is.
     */
    final void parse(final InputStream in, final String channelUrl) throws IOException {
        final FeedEntry entry = new FeedEntry(resolver, 0, false, false);
        entry.setField("feed_xmlbase", channelUrl);
        parser.parse(in, entry);
    }

    /**
     * Stores the finished entry: summary is the description, content the content, else the
     * encoded body; an undated entry that was updated takes that date. An item without a link
     * takes its guid, the RSS permalink, as the link.
     */
    final void save(final FeedEntry entry) {
        if (entry.link.equals("")) {
            entry.setField("link", entry.guid);
        }
        entry.findThumbnail(entry.description);
        final ContentValues values = new ContentValues();
        values.put("title", entry.title);
        values.put("summary", entry.description);
        values.put("content", entry.content.equals("") ? entry.encoded : entry.content);
        values.put("link", entry.link);
        values.put("pubdate", entry.pubDate.equals(entry.fetchedDate) && !entry.updated.equals("") ? entry.updated : entry.pubDate);
        values.put("thumb", entry.thumb);
        values.put("media_link", entry.mediaLink);
        resolver.insert(EntriesContract.ENTRIES_URI, values);
    }
}
