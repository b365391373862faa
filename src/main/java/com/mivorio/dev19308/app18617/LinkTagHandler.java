/*
 * Reads a link tag's type, rel and href values, which come in as indexes 0, 1 and 2, and writes
 * them into the FeedEntry passed as userData. An image enclosure becomes the entry's media link
 * and thumbnail. An HTML or untyped link whose rel is self, alternate or absent becomes the
 * entry's link.
 */
package com.mivorio.dev19308.app18617;

import com.markup.parse.tags.TagHandler;
import com.markup.parse.tags.TagParser;

final class LinkTagHandler extends TagHandler {

    /**
     * Nothing here clears type and rel, so after index 2 they keep their values until the next
     * index 0 or 1 call; the empty defaults are not "text/html", so they block the link branch.
     */
    private String type = "";
    private String rel = "";
    private String href = "";
    final FeedParser outer;

    LinkTagHandler(final FeedParser outer, final TagParser parser, final String tagName, final String... parentTags) {
        super(parser, tagName, parentTags);
        this.outer = outer;
    }

    @Override
    public final void onValue(final int index, final String value, final Object userData) {
        FeedEntry entry = (FeedEntry)userData;
        switch (index) {
            case 0:
                type = value;
                break;
            case 1:
                rel = value;
                break;
            case 2:
                href = value;

                // A type containing "image" together with rel "enclosure" sends href to both
                // media_link and thumb; processing then goes on to the link checks.
                if (type != null) {
                    if (type.indexOf("image") != -1) {
                        if (rel != null) {
                            if (rel.equals("enclosure")) {
                                entry.setField("media_link", href);
                                entry.setField("thumb", href);
                            }
                        }
                    }
                }
                // For example, type "text/html" with rel "alternate" and href "p/1" reaches
                // setField("link", "p/1"); type "image/jpeg" stops here.
                if (type != null && !type.equals("text/html")) {
                    break;
                }
                if (rel != null) {
                    if (!rel.equals("self") && !rel.equals("alternate")) {
                        break;
                    }
                }
                entry.setField("link", value);
                break;
        }
    }

}
