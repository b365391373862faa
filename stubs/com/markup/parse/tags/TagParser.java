/*
 * Stand-in for the outside tag-parsing library's TagParser (the library can't be had): walks an
 * XML document with XmlPullParser and hands each element's values to the TagHandlers registered
 * for it.
 */
package com.markup.parse.tags;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class TagParser {

    final ArrayList<TagHandler> handlers = new ArrayList<TagHandler>();

    /**
     * One open element: its name, the handlers that matched it and its text so far.
     */
    private static final class Frame {
        final String name;
        final ArrayList<TagHandler> matched = new ArrayList<TagHandler>();
        final StringBuilder text = new StringBuilder();

        Frame(final String name) {
            this.name = name;
        }
    }

    /**
     * Parses the whole document, passing userData to every handler call. A malformed document
     * ends in an IOException; values delivered before the fault stay delivered.
     */
    public void parse(final InputStream in, final Object userData) throws IOException {
        try {
            final XmlPullParser xpp = XmlPullParserFactory.newInstance().newPullParser();
            xpp.setInput(in, null);
            final ArrayList<Frame> open = new ArrayList<Frame>();
            for (int event = xpp.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xpp.next()) {
                if (event == XmlPullParser.START_TAG) {
                    final String parent = open.isEmpty() ? null : open.get(open.size() - 1).name;
                    final Frame frame = new Frame(xpp.getName());
                    for (final TagHandler handler : handlers) {
                        if (handler.matches(frame.name, parent)) {
                            frame.matched.add(handler);
                            for (int i = 0; i < handler.attributes.length; i++) {
                                handler.onValue(i, attribute(xpp, handler.attributes[i]), userData);
                            }
                        }
                    }
                    open.add(frame);
                } else if (event == XmlPullParser.TEXT && !open.isEmpty()) {
                    open.get(open.size() - 1).text.append(xpp.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    final Frame frame = open.remove(open.size() - 1);
                    final String text = frame.text.toString().trim();
                    for (final TagHandler handler : frame.matched) {
                        if (text.length() > 0) {
                            handler.onValue(handler.attributes.length, text, userData);
                        }
                        handler.onEnd(userData);
                    }
                }
            }
        } catch (final XmlPullParserException e) {
            throw new IOException(e.getMessage(), e);
        }
    }

    private static String attribute(final XmlPullParser xpp, final String name) {
        for (int i = 0; i < xpp.getAttributeCount(); i++) {
            if (name.equals(xpp.getAttributeName(i))) {
                return xpp.getAttributeValue(i);
            }
        }
        return null;
    }
}
