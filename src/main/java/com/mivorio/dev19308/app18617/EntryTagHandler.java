package com.mivorio.dev19308.app18617;

import com.markup.parse.tags.TagHandler;
import com.markup.parse.tags.TagParser;

/**
 * Marks an item or entry: its xml:base (index 0) is joined to the feed's, and at its end the
 * entry is saved and reset for the next one.
 */
final class EntryTagHandler extends TagHandler {

    final FeedParser outer;

    EntryTagHandler(final FeedParser outer, final TagParser parser, final String tagName, final String... parentTags) {
        super(parser, tagName, parentTags);
        this.outer = outer;
    }

    @Override
    public final void onValue(final int index, final String value, final Object userData) {
        if (index == 0 && value != null) {
            ((FeedEntry) userData).setField("xmlbase", value);
        }
    }

    @Override
    public final void onEnd(final Object userData) {
        final FeedEntry entry = (FeedEntry) userData;
        outer.save(entry);
        entry.reset();
    }
}
