/*
 * Posted to the loader's Handler after a cache miss has been loaded, it hands the already decoded
 * drawable straight to the request's callback.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.drawable.Drawable;

final class IconDeliverRunnable implements Runnable {
    final IconLoaderRunnable loader;
    final IconRequest request;
    final Drawable drawable;

    IconDeliverRunnable(IconLoaderRunnable loaderRunnable, IconRequest iconRequest, Drawable iconDrawable) {
        loader = loaderRunnable;
        request = iconRequest;
        drawable = iconDrawable;
    }

    @Override
    public final void run() {
        // A request without a callback is dropped here; the drawable stays in the cache.
        if (request.callback != null) {
            // Deliver the drawable to the passed in callback
            request.callback.onDrawableLoaded(drawable);
        }
    }
}
