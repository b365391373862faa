/*
 * Stand-in for the outside tag-parsing library's TagHandler (the library can't be had): a handler
 * for one element name, registered with its TagParser when it is made.
 */
package com.markup.parse.tags;

/**
 * Receives the values of one element: its declared attributes first (index 0, 1, ..., null when
 * absent), then its text, when it has any, at the next index; onEnd follows when the element
 * closes.
 */
public abstract class TagHandler {

    final String tagName;
    final String[] parentTags;
    String[] attributes = new String[0];

    /**
     * Matches tagName (a qualified name such as "media:thumbnail"); with parentTags, only directly
     * inside one of them.
     */
    public TagHandler(final TagParser parser, final String tagName, final String... parentTags) {
        this.tagName = tagName;
        this.parentTags = parentTags;
        parser.handlers.add(this);
    }

    /**
     * Declares the attributes delivered, in this order, before the element's text.
     */
    public final TagHandler withAttributes(final String... names) {
        attributes = names;
        return this;
    }

    final boolean matches(final String name, final String parent) {
        if (!tagName.equals(name)) {
            return false;
        }
        if (parentTags.length == 0) {
            return true;
        }
        for (final String tag : parentTags) {
            if (tag.equals(parent)) {
                return true;
            }
        }
        return false;
    }

    public abstract void onValue(int index, String value, Object userData);

    /**
     * Called when the matched element closes, after its values.
     */
    public void onEnd(final Object userData) {
    }
}
