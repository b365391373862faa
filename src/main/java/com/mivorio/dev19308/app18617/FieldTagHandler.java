package com.mivorio.dev19308.app18617;

import com.markup.parse.tags.TagHandler;
import com.markup.parse.tags.TagParser;

/**
 * Stores an element's text under one FeedEntry field. The field must be one of FeedEntry's
 * constant names, as setField compares them with ==.
 */
final class FieldTagHandler extends TagHandler {

    final FeedParser outer;
    private final String field;

    FieldTagHandler(final FeedParser outer, final String field, final TagParser parser, final String tagName, final String... parentTags) {
        super(parser, tagName, parentTags);
        this.outer = outer;
        this.field = field;
    }

    @Override
    public final void onValue(final int index, final String value, final Object userData) {
        ((FeedEntry) userData).setField(field, value);
    }
}
