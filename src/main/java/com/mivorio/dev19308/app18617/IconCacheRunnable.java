/*
 * Runs on the loader's Handler after a cache hit, reading the drawable from the cache again and
 * passing it to the request's callback.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.drawable.Drawable;

final class IconCacheRunnable implements Runnable {
    final IconLoaderRunnable loader;
    final IconRequest request;

    IconCacheRunnable(IconLoaderRunnable loaderRunnable, IconRequest iconRequest) {
        loader = loaderRunnable;
        request = iconRequest;
    }

    @Override
    public final void run() {
        if (request.callback != null) {
            final Drawable iconDrawable = loader.owner.cache.getDrawable(request.iconId);

            // The entry can be gone by the time this runs, so a null read skips the callback.
            if (iconDrawable != null) {
                request.callback.onDrawableLoaded(iconDrawable);
            }
        }
    }
}
