package com.mivorio.dev19308.app18617;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The EntriesContract holds the uris/contract used to access RSS feed entries.
 */

public final class EntriesContract implements BaseColumns {

    /**
     * The ENTRIES_URI is the uri used to access a single entry via it's unique id.
     */
    public static final Uri ENTRIES_URI = Uri.parse("content://com.mivorio.dev19308.app18617.provider.RSSFeed/entries");

    /**
     * The ENTRIES_LIST_URI is the uri supplying all entries in the database.
     */
    public static final Uri ENTRIES_LIST_URI = Uri.parse("content://com.mivorio.dev19308.app18617.provider.RSSFeed/entrieslist");

}
