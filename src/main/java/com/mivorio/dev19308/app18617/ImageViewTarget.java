/*
 * Callback that sets a loaded drawable on an ImageView only while the view's tag still equals the
 * request id, so a view reused for another request is left alone.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTarget implements DrawableCallback {
    private final SoftReference<ImageView> viewRef;
    private final int requestId;

    public ImageViewTarget(ImageView view, int requestId) {
        viewRef = new SoftReference<ImageView>(view);
        this.requestId = requestId;
    }

    @Override
    public final void onDrawableLoaded(Drawable drawable) {
        ImageView view = viewRef.get();
        if (view != null) {
            Object id = view.getTag();
            // Clearing the tag makes a second delivery for the same id a no-op.
            if (id != null && id instanceof Integer && (Integer) id == requestId) {
                view.setTag(null);
                view.setImageDrawable(drawable);
            }
        }
    }
}
