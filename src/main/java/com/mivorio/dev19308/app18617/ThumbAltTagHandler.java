/*
 * Handles the alternate thumbnail tag by passing each value it gets, at any index, to
 * setField("thumb") on the FeedEntry given as userData. A later value replaces an earlier one.
 */
package com.mivorio.dev19308.app18617;

import com.markup.parse.tags.TagHandler;
import com.markup.parse.tags.TagParser;

final class ThumbAltTagHandler extends TagHandler {

    final FeedParser outer;

    ThumbAltTagHandler(final FeedParser outer, final TagParser parser, final String tagName, final String... parentTags) {
        super(parser, tagName, parentTags);
        this.outer = outer;
    }

    @Override
    public final void onValue(final int index, final String value, final Object userData) {
        FeedEntry entry = (FeedEntry)userData;
        entry.setField("thumb", value);
    }

}
