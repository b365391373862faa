/*
 * Keeps feed channels and their entries in one SQLite database behind a content provider, and
 * serves each entry's thumbnail as a file. Every call maps its Uri through MATCHER to a table name
 * in table(), so an unknown Uri fails with IllegalArgumentException before the database is
 * touched. Writes notify the Uri's observers, and an inserted entry also notifies the entry-list
 * Uri, which wakes the cursors that query() registered. openFile() reuses query() to read one
 * entry's thumbnail columns, then downloads the image once into the cache dir under a name built
 * from the row id.
 */
package com.mivorio.dev19308.app18617;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Holds the channels and their entries in SQLite and serves entry thumbnails, fetched once into
 * the cache dir.
 */
public final class RssFeedProvider extends ContentProvider {
    /**
     * Every pattern in MATCHER uses this authority, so a Uri on any other authority matches
     * nothing and table() rejects it.
     */
    static final String AUTHORITY = "com.mivorio.dev19308.app18617.provider.RSSFeed";
    private static final int CHANNELS = 1;
    private static final int ENTRIES_LIST = 2;
    private static final int ENTRY = 3;
    /**
     * An unmatched Uri gives NO_MATCH, which table() turns into an IllegalArgumentException.
     */
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
        // entrieslist and entries both map to ENTRIES_LIST, and so to the whole entries table.
        MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
        MATCHER.addURI(AUTHORITY, "entries", ENTRIES_LIST);
        // # matches only a numeric segment: entries/42 is an ENTRY, entries/abc matches nothing.
        MATCHER.addURI(AUTHORITY, "entries/#", ENTRY);
    }

    /**
     * Set in onCreate(); each query and write asks it for the database.
     */
    private SQLiteOpenHelper helper;

    /**
     * Creates the tables; the channels table starts with the feed of the feed_url setting.
     */
    private static final class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Read only in onCreate(), for the string resources that seed the channels table.
         */
        private final Context context;

        DatabaseHelper(final Context context) {
            // onCreate() below runs only when rssfeed.db does not yet exist.
            super(context, "rssfeed.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT)");
            // link is UNIQUE, which is what lets insert() drop a refetched entry. pubdate is TEXT,
            // so the default order in query() compares it as text.
            db.execSQL("CREATE TABLE entries (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, summary TEXT,"
                    + " content TEXT, link TEXT UNIQUE, pubdate TEXT, thumb TEXT, media_link TEXT)");
            // Seeds one channel so a fresh database has a feed to refresh.
            final ContentValues channel = new ContentValues();
            channel.put("title", context.getString(R.string.app_name));
            channel.put("url", context.getString(R.string.feed_url));
            db.insert("channels", null, channel);
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        }
    }

    @Override
    public boolean onCreate() {
        // Only builds the helper; the database file is opened or created on the first
        // getReadableDatabase or getWritableDatabase call.
        helper = new DatabaseHelper(getContext());
        return true;
    }

    /**
     * Channels for CHANNELS, entries for both list and single-entry Uris; anything else throws,
     * which every public method relies on.
     */
    private static String table(final Uri uri) {
        switch (MATCHER.match(uri)) {
            case CHANNELS:
                return "channels";
            case ENTRIES_LIST:
            case ENTRY:
                return "entries";
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    /**
     * entries/# narrows the selection to that row; the entry list is newest first.
     */
    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        final String table = table(uri);
        String where = selection;
        String[] args = selectionArgs;
        // For entries/#, the caller's selection and args are replaced, not combined: entries/7
        // queries _id = 7 whatever selection was passed.
        if (MATCHER.match(uri) == ENTRY) {
            where = "_id = ?";
            args = new String[]{uri.getLastPathSegment()};
        }
        // Only an entries query with no sort order gets newest first; equal pubdates fall back to
        // the larger _id, the later insert. Channels keep the caller's order, null included.
        final String order = sortOrder == null && table.equals("entries") ? "pubdate DESC, _id DESC" : sortOrder;
        final Cursor cursor = helper.getReadableDatabase().query(table, projection, where, args, null, null, order);
        // Ties the cursor to the queried Uri, so notifyChange on that Uri reaches it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * An entry whose link is already stored is ignored, and no change is told.
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        final String table = table(uri);
        // CONFLICT_IGNORE makes a duplicate link return -1 instead of throwing, and no row is
        // written.
        final long id = helper.getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // Returns before any notification, so observers are not woken for an ignored duplicate.
        if (id == -1) {
            return null;
        }
        getContext().getContentResolver().notifyChange(uri, null);
        if (table.equals("entries")) {
            // Observers of the list Uri hear of the new row even when the insert went through
            // another entries Uri.
            getContext().getContentResolver().notifyChange(EntriesContract.ENTRIES_LIST_URI, null);
        }
        // A new entry with row id 12 inserted on entries returns entries/12, a Uri query() and
        // openFile() accept.
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        // The caller's selection is used as given, even for an entries/# Uri.
        final int count = helper.getWritableDatabase().update(table(uri), values, selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        final int count = helper.getWritableDatabase().delete(table(uri), selection, selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    /**
     * entries/#: the entry's thumbnail (thumb url, else media_link), fetched on the first open and
     * served from the cache dir after that.
     */
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // Only a single-entry Uri has a file; channel and list Uris get FileNotFoundException.
        if (MATCHER.match(uri) != ENTRY) {
            throw new FileNotFoundException("No file for " + uri);
        }
        // entries/12 gives thumb_12 in the cache dir; once that file exists it is served without
        // reading the entry again.
        final File file = new File(getContext().getCacheDir(), "thumb_" + uri.getLastPathSegment());
        if (!file.exists()) {
            // Both thumbUrl() and fetch() signal failure with FileNotFoundException, which reaches
            // the caller and leaves no file opened.
            fetch(thumbUrl(uri), file);
        }
        // Opened read-only, whatever mode was asked for.
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    /**
     * A relative thumbnail url is resolved against the entry's link.
     */
    private String thumbUrl(final Uri uri) throws FileNotFoundException {
        // Goes through query(), so the entries/# branch selects exactly this row; the column order
        // is what indices 0, 1 and 2 below rely on.
        final Cursor c = query(uri, new String[]{"thumb", "media_link", "link"}, null, null, null);
        try {
            if (c.moveToFirst()) {
                // Tries thumb, then media_link; the first non-null, non-empty one wins.
                for (int i = 0; i < 2; i++) {
                    final String url = c.getString(i);
                    if (url != null && !url.equals("")) {
                        try {
                            return new URL(new URL(c.getString(2)), url).toString();
                        } catch (final MalformedURLException e) {
                            return url;
                        }
                    }
                }
            }
        } finally {
            c.close();
        }
        // Reached when the row is absent or both thumbnail columns are null or empty.
        throw new FileNotFoundException("No thumbnail for " + uri);
    }

    /**
     * Writes to a temporary file first, so a failed fetch leaves no partial image behind.
     */
    private static void fetch(final String url, final File file) throws FileNotFoundException {
        // thumb_12 downloads into thumb_12.part; openFile() checks only the final name.
        final File part = new File(file.getPath() + ".part");
        try {
            // A malformed url throws MalformedURLException, an IOException, so it takes the same
            // cleanup path.
            final InputStream in = new URL(url).openStream();
            try {
                final OutputStream out = new FileOutputStream(part);
                try {
                    final byte[] buffer = new byte[4096];
                    // read() returns -1 at end of stream; each pass writes exactly the n bytes
                    // read, which may be fewer than 4096.
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            } finally {
                in.close();
            }
        } catch (final IOException e) {
            // The IOException is rethrown as FileNotFoundException, the checked exception
            // openFile() declares.
            part.delete();
            throw new FileNotFoundException("Could not fetch " + url + ": " + e);
        }
        // Reached only after a complete copy, so only finished downloads get the name openFile()
        // looks for.
        part.renameTo(file);
    }
}
