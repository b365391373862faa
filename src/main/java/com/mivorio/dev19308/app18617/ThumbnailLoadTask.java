/*
 * Loads an entry thumbnail off the UI thread by opening its content URI and decoding the stream
 * into a Bitmap. Back on the UI thread, a decoded bitmap is stored in the adapter's shared
 * soft-reference cache. The result is shown only if the target ImageView still has this task as
 * its tag, and a failed load shows the default image instead.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

final class ThumbnailLoadTask extends AsyncTask<Uri, Void, Bitmap> {
    private Uri uri;
    /**
     * A weak reference, so a pending task does not keep a discarded row's view alive.
     */
    private final WeakReference<ImageView> imageViewRef;
    final RssEntryCursorAdapter adapter;

    public ThumbnailLoadTask(final RssEntryCursorAdapter adapter, final ImageView imageView) {
        this.adapter = adapter;
        imageViewRef = new WeakReference<ImageView>(imageView);
    }

    // Load the entry thumbnail if possible
    private Bitmap loadBitmap(final Uri... uris) {

        Bitmap thumb = null;
        // Kept in a field so onPostExecute can build the same cache key that bindView looks up.
        uri = uris[0];
        try (InputStream in = adapter.context.getContentResolver().openInputStream(uri);
                BufferedInputStream bis = new BufferedInputStream(in, 4 * 1024)) {
            // decodeStream returns null for data it cannot decode; that case and any exception
            // both yield null, meaning no thumbnail.
            thumb = BitmapFactory.decodeStream(bis);
        } catch (final Exception e) {

        }
        return thumb;
    }

    @Override
    protected final Bitmap doInBackground(final Uri... params) {
        return loadBitmap(params);
    }

    @Override
    protected final void onPostExecute(final Bitmap bitmap) {

        if (bitmap != null) {

            final SoftReference<Bitmap> bmpref = new SoftReference<Bitmap>(bitmap);
            RssEntryCursorAdapter.bitmapCache.put(uri.toString(), bmpref);
        }

        if (imageViewRef != null) {
            final ImageView imgView = imageViewRef.get();
            // A changed tag means the view was rebound to another entry and must not receive this
            // image; the bitmap has still gone into the cache.
            if (imgView != null && this == imgView.getTag()) {
                if (bitmap != null) {
                    imgView.setImageBitmap(bitmap);
                } else {
                    imgView.setImageResource(R.drawable.rss_feed_default);
                }
                imgView.setTag(null);
            }
        }
    }
}
