/*
 * Binds rows of an RSS entry cursor to list rows that show a title, a summary, an elapsed date and
 * an optional thumbnail. newView inflates a row and caches its child views in a ViewHolder tag.
 * bindView fills those views from the cursor, taking thumbnails from a shared soft-reference cache
 * or starting a ThumbnailLoadTask that later fills both the cache and the row. Each thumbnail
 * view's tag names the one task allowed to write to it, which keeps recycled rows from showing
 * stale images. When the data changes, onContentChanged requeries and scrolls so the entry that
 * was first on screen stays in place.
 */
package com.mivorio.dev19308.app18617;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An entry cursor adapter.
 */
public final class RssEntryCursorAdapter extends CursorAdapter {
    /**
     * A fully transparent color drawable (color 0) that stands in for every image embedded in
     * entry HTML.
     */
    protected static ColorDrawable placeholderDrawable;
    /**
     * Shared by every adapter and by ThumbnailLoadTask. Keys are entry content URI strings; values
     * are soft references that the garbage collector may clear under memory pressure.
     */
    protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> bitmapCache;
    /**
     * Passed to Html.fromHtml so img tags render as the placeholder instead of being fetched.
     */
    static Html.ImageGetter imageGetter;
    protected boolean hideDates;
    protected boolean useMediaLink;
    protected boolean showThumbnails;
    protected int contentColumn;
    protected int dateColumn;
    protected int dateViewId;
    protected int descriptionViewId;
    protected int idColumn;
    protected int layoutResId;
    protected int linkColumn;
    protected int mediaLinkColumn;
    protected int summaryColumn;
    protected int thumbColumn;
    protected int thumbGravity;
    protected int thumbHeight;
    protected int thumbWidth;
    protected int thumbnailViewId;
    protected int titleColumn;
    protected int titleViewId;
    protected final LayoutInflater inflater;
    /**
     * Read only by onContentChanged to save and restore the scroll position; null skips that step.
     */
    protected ListView listView;
    protected Context context;
    /**
     * When true, onContentChanged treats list position 0 as a header, so list positions run one
     * ahead of cursor positions.
     */
    protected boolean hasHeader;


    static {
        placeholderDrawable = new ColorDrawable(0);
        bitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
        imageGetter = new PlaceholderImageGetter();
    }

    /**
     * Builds an adapter without thumbnails or hidden dates. The true flag makes CursorAdapter
     * watch the cursor and call onContentChanged below, whose super call requeries.
     */
    public RssEntryCursorAdapter(final Context context, final Cursor cursor, final ListView listView, final int resLayout) {

        super(context, cursor, true);
        hasHeader = false;
        useMediaLink = false;
        showThumbnails = false;
        hideDates = false;
        thumbWidth = 0;
        thumbHeight = 0;
        thumbGravity = Gravity.CENTER;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        layoutResId = resLayout;
        // getColumnIndexOrThrow throws if any of these columns is absent; the indexes are cached,
        // so any later cursor must keep the same column layout.
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        dateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        this.listView = listView;
    }


    /**
     * Same setup as the other constructor, but it also names the thumbnail view id and turns
     * thumbnails on; the byte argument only selects this overload.
     */
    public RssEntryCursorAdapter(final Context context, final Cursor cursor, final ListView listView, final int resLayout, final byte marker) {
        super(context, cursor, true);

        hasHeader = false;
        useMediaLink = false;
        showThumbnails = false;
        hideDates = false;
        thumbWidth = 0;
        thumbHeight = 0;
        thumbGravity = Gravity.CENTER;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        layoutResId = resLayout;
        idColumn = cursor.getColumnIndexOrThrow("_id");
        titleColumn = cursor.getColumnIndexOrThrow("title");
        summaryColumn = cursor.getColumnIndexOrThrow("summary");
        linkColumn = cursor.getColumnIndexOrThrow("link");
        contentColumn = cursor.getColumnIndexOrThrow("content");
        dateColumn = cursor.getColumnIndexOrThrow("pubdate");
        thumbColumn = cursor.getColumnIndexOrThrow("thumb");
        mediaLinkColumn = cursor.getColumnIndexOrThrow("media_link");
        titleViewId = R.id.entry_title;
        descriptionViewId = R.id.entry_description;
        dateViewId = R.id.entry_date;
        thumbnailViewId = R.id.thumbnail;
        showThumbnails = true;
        this.listView = listView;
    }

    /* (non-Javadoc)
     * @see android.widget.CursorAdapter#bindView(android.view.View, android.content.Context, android.database.Cursor)
     */
    @Override
    public final void bindView(final View view, final Context context, final Cursor cursor) {
        if (view != null && cursor != null) {

            // The holder comes from newView; a view without one is left unbound.
            final ViewHolder holder = (ViewHolder) view.getTag();
            if (holder != null) {

                // Stored so onContentChanged can find this row's entry again after a requery.
                holder.entryId = cursor.getInt(idColumn);

                // Display thumbnails if enabled
                if (this.showThumbnails && holder.thumbnailView != null) {

                    final ImageView imgView = holder.thumbnailView;
                    if (imgView != null && cursor != null) {
                        // Clearing the tag detaches any load task started earlier for this
                        // recycled view; that task checks the tag before writing, so it can no
                        // longer overwrite this row.
                        imgView.setTag(null);
                        try {
                            // Both the cache key and the URI the task loads are the entry's own
                            // content URI, for example ENTRIES_URI with /42 appended for id 42,
                            // not the feed's image URL.
                            final Uri thumbUri = ContentUris.withAppendedId(EntriesContract.ENTRIES_URI, cursor.getInt(idColumn));
                            if (thumbUri != null) {

                                final String thumbUriStr = thumbUri.toString();

                                SoftReference<Bitmap> ref = bitmapCache.get(thumbUriStr);
                                Bitmap bitmap = null;
                                if (ref != null) {
                                    bitmap = ref.get();
                                    if (bitmap == null) {
                                        // The collector has cleared the soft reference, so the
                                        // dead entry is dropped from the map.
                                        bitmapCache.remove(thumbUriStr);
                                    }
                                }
                                if (bitmap != null) {
                                    imgView.setImageBitmap(bitmap);
                                    imgView.setTag(null);
                                } else {

                                    String thumbUrl = null;
                                    if (this.useMediaLink) {
                                        // With useMediaLink set, the media link wins, and the
                                        // thumb column serves as a fallback when it is null or
                                        // empty.
                                        thumbUrl = cursor.getString(mediaLinkColumn);
                                        if (thumbUrl == null || thumbUrl.equals("")) {
                                            thumbUrl = cursor.getString(thumbColumn);
                                        }
                                    } else {
                                        thumbUrl = cursor.getString(thumbColumn);
                                    }

                                    // The URL only decides whether a thumbnail exists; the task
                                    // itself loads thumbUri through the content resolver.
                                    if (thumbUrl != null && !thumbUrl.equals("")) {
                                        // Blanks the recycled view so it does not show another
                                        // entry's image while the task runs.
                                        imgView.setImageBitmap(null);
                                        ThumbnailLoadTask task = new ThumbnailLoadTask(this, imgView);
                                        // Tagging before execute marks this task as the one
                                        // allowed to fill the view.
                                        imgView.setTag(task);
                                        task.execute(thumbUri);
                                    } else {
                                        // There is no image source at all, so the bundled default
                                        // is shown.
                                        imgView.setImageResource(R.drawable.rss_feed_default);
                                    }

                                }

                            }
                        } catch (final Exception e) {

                        }
                    }

                }

                if (holder.titleView != null) {
                    final String title = cursor.getString(titleColumn);
                    if (title != null) {
                        // imageGetter turns any img tags in the title into the transparent
                        // placeholder.
                        holder.titleView.setText(Html.fromHtml(title, imageGetter, null));
                    } else {
                        holder.titleView.setText("");
                    }
                }

                if (holder.descriptionView != null) {
                    final String description = cursor.getString(summaryColumn);
                    if (description != null) {

                        // A summary that only repeats the title, or that is empty, is hidden
                        // rather than shown twice.
                        if (!description.equals(cursor.getString(titleColumn)) && !description.equals("")) {

                            // Strips leading whitespace, so a summary that begins with spaces and
                            // a newline before Hello displays starting at Hello.
                            holder.descriptionView.setText(Html.fromHtml(description.replaceAll("^\\s+", ""), imageGetter, null));
                            // Rows are recycled, so a view hidden for an earlier entry must be
                            // made visible again.
                            if (holder.descriptionView.getVisibility() != View.VISIBLE) {
                                holder.descriptionView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            holder.descriptionView.setVisibility(View.GONE);
                        }
                    } else {
                        holder.descriptionView.setVisibility(View.GONE);
                    }
                }

                if (holder.dateView != null) {
                    final String timestampString = cursor.getString(dateColumn);
                    if (timestampString != null && !timestampString.equals("")) {
                        // Parsed dates show as elapsed time relative to now; an unparseable or
                        // missing date blanks the text without changing its visibility.
                        final Date pubDate = DateFormatter.parseDate(timestampString);
                        final Date now = new Date();
                        if (pubDate != null) {
                            holder.dateView.setText(DateFormatter.formatElapsed(pubDate, now));
                            holder.dateView.setVisibility(View.VISIBLE);
                        } else {
                            holder.dateView.setText("");
                        }
                    } else {
                        holder.dateView.setText("");
                    }
                }

            }
        }
    }

    /* (non-Javadoc)
     * @see android.widget.CursorAdapter#newView(android.content.Context, android.database.Cursor, android.view.ViewGroup)
     */
    @Override
    public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {

        // Passing the parent with attach set to false gives the row the parent's layout params
        // without adding it; the list adds it later.
        final View view = this.inflater.inflate(layoutResId, parent, false);

        if (view != null) {
            final ViewHolder holder = new ViewHolder();
            holder.titleView = (TextView) view.findViewById(titleViewId);
            holder.descriptionView = (TextView) view.findViewById(descriptionViewId);
            holder.dateView = (TextView) view.findViewById(dateViewId);

            // Null the date field is dates are not wanted
            if (this.hideDates) {
                if (holder.dateView != null) {
                    holder.dateView.setVisibility(View.GONE);
                }
                // Nulling the holder field makes bindView skip the date for every row this adapter
                // builds.
                holder.dateView = null;
            }

            // Store reference to thumbnail if enabled
            if (this.showThumbnails) {
                holder.thumbnailView = (ImageView) view.findViewById(thumbnailViewId);

            } else {
                holder.thumbnailView = null;
            }

            // Override default thumbnail size if required
            if (this.thumbWidth != 0 && this.thumbHeight != 0 && holder.thumbnailView != null) {
                // Runs only when both sizes are nonzero. For example, 64 by 48 gives a centered
                // 64x48 thumbnail, and the selector overlay, if present, is sized the same so it
                // covers the image exactly.
                holder.thumbnailView.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                final ImageView selector = (ImageView) view.findViewById(R.id.thumbnail_selector);
                if (selector != null) {
                    selector.setLayoutParams(new FrameLayout.LayoutParams(this.thumbWidth, this.thumbHeight, Gravity.CENTER));
                }
            }

            // bindView reads this tag; without it the row would stay empty.
            view.setTag(holder);
        }
        return view;
    }

    /* (non-Javadoc)
     * @see android.widget.CursorAdapter#onContentChanged()
     */
    @Override
    protected final void onContentChanged() {

        // A value of -1 means no entry was found to anchor the scroll, which skips the restore
        // step.
        int firstEntryId = -1;

        // Locate the current firstVisibleItem
        int firstVisibleItem = 0;
        int currentFirstVisibleItem = -1;
        if (this.listView != null) {
            // getFirstVisiblePosition counts the header, so the decrement converts it to a cursor
            // position; a header at the top gives -1 and no anchor.
            firstVisibleItem = this.listView.getFirstVisiblePosition();
            if (this.hasHeader) {
                firstVisibleItem--;
            }

            if (firstVisibleItem >= 0) {
                // Child 0 is the top visible row, and its holder carries the entry id saved in
                // bindView.
                View currentFirstVisibleItemView = this.listView.getChildAt(0);
                if (currentFirstVisibleItemView != null) {
                    currentFirstVisibleItem = firstVisibleItem;
                    ViewHolder currentItem = (ViewHolder) currentFirstVisibleItemView.getTag();
                    if (currentItem != null) {
                        firstEntryId = currentItem.entryId;
                    }
                }
            }
        }

        // Reload the cursor data whilst maintaining the scroll location
        super.onContentChanged();

        // Locate the first visibly item position in the new list and scroll to that
        if (firstEntryId != -1 && this.listView != null) {
            Cursor c = getCursor();
            // Scans the new cursor from the start for the saved entry id; if the entry is gone,
            // the list stays where it is.
            if (c != null && !c.isClosed() && c.moveToFirst()) {
                int position = 0;
                while (true) {
                    if (c.getInt(idColumn) == firstEntryId) {
                        // If the entry kept its position, nothing needs to move.
                        if (position != currentFirstVisibleItem) {
                            // Shifts the list position by how far the entry moved. Example: with a
                            // header, list position 5 was cursor row 4; after three new entries
                            // arrive on top, the entry sits at row 7, so the target is 7 - 4 + 5 =
                            // 8, which is row 7 plus the header.
                            firstVisibleItem = position - currentFirstVisibleItem + this.listView.getFirstVisiblePosition();
                            final View firstVisibleItemView = this.listView.getChildAt(0);
                            int vTop = 0;
                            if (firstVisibleItemView != null) {
                                // Reusing the top row's pixel offset keeps a partly scrolled row
                                // at the same height on screen.
                                vTop = firstVisibleItemView.getTop();
                            }
                            this.listView.setSelectionFromTop(firstVisibleItem, vTop);
                        }
                        break;
                    }
                    position++;
                    if (!c.moveToNext()) {
                        break;
                    }
                }
            }
        }
    }
}
