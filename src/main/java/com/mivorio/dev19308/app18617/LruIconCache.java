/*
 * Adapts Picasso's LruCache to IconCache by storing every drawable as a Bitmap under the decimal
 * string of its int key. Reads wrap the bitmap in a new BitmapDrawable, using resources from a
 * weakly held context.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruIconCache implements IconCache {
    private WeakReference<Context> contextRef = null;
    private final LruCache lruCache;

    public LruIconCache(Context ctx) {
        lruCache = new LruCache(ctx);
        contextRef = new WeakReference<Context>(ctx);
    }

    @Override
    public final Drawable getDrawable(int cacheKey) {
        // Key 7 is looked up as "7", the same form putDrawable and hasDrawable use.
        Bitmap bitmap = lruCache.get(Integer.toString(cacheKey));

        Context context = null;
        Resources res = null;

        if (contextRef != null) {
            context = contextRef.get();

            if (context != null) {
                res = context.getResources();
            }
        }

        // Once the context is collected no Resources exist, so even a cached bitmap reads as null.
        if (bitmap != null && res != null) {
            return new BitmapDrawable(res, bitmap);
        } else {
            return null;
        }
    }

    @Override
    public final void putDrawable(int cacheKey, Drawable drawable) {
        int iw, ih;
        Bitmap bitmap = null;
        Canvas canvas = null;

        // Bitmap drawables are stored by their own bitmap; any other drawable is rendered onto a
        // new ARGB_8888 bitmap.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            iw = drawable.getIntrinsicWidth();
            // Drawables with no intrinsic size report -1, which createBitmap rejects, so such a
            // dimension becomes 1; a ColorDrawable ends up as a 1x1 bitmap.
            if (iw <= 0) {
                iw = 1;
            }
            ih = drawable.getIntrinsicHeight();
            if (ih <= 0) {
                ih = 1;
            }
            bitmap = Bitmap.createBitmap(iw, ih, Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }

        if (bitmap != null) {
            lruCache.set(Integer.toString(cacheKey), bitmap);
        }
    }

    @Override
    public final boolean hasDrawable(int cacheKey) {
        return (lruCache.get(Integer.toString(cacheKey)) != null);
    }
}
