package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderRunnable implements Runnable {
    final IconLoader owner;

    IconLoaderRunnable(IconLoader owner) {
        this.owner = owner;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void run() {
        // Locking the runnable means only one drain of the queue runs at a time.
        synchronized (this) {
            IconRequest request;

            // Drains the queue front first, so requests are served in the order they were added.
            while (owner.pendingRequests.size() > 0) {
                // Get top request from the request list
                request = owner.pendingRequests.remove(0);
                // If the request is valid...
                if (request != null) {
                    // If the icon we're requesting is already in the cache
                    // ...and cached icon is non-null
                    if (owner.cache.hasDrawable(request.iconId) &&
                            owner.cache.getDrawable(request.iconId) != null) {
                        // Hit at the cache
                        // On the gui thread:
                        // Retrieve the drawable from the cache and deliver it to the passed in callback
                        owner.mainHandler.post(new IconCacheRunnable(this, request));

                        // If we missed at the cache, then we'll need to retrieve the drawable from the array
                    } else {
                        // On a cache miss, the loader needs both the context and the typed array.
                        Context context = null;
                        TypedArray objArray = null;

                        // *** If we've been garbage collected we'll lose our refs...

                        // ...so, if we have any references, convert to strong...
                        if (owner.contextRef != null) {
                            context = owner.contextRef.get();
                        }
                        if (owner.arrayRef != null) {
                            objArray = owner.arrayRef.get();
                        }

                        // A collected array is rebuilt from the context; with no context the
                        // request is dropped.
                        if (objArray == null && context != null) {
                            // ...alternately, we're going to have to recreate it from the context...
                            owner.reloadArray(context.getResources());

                            // ...and so now, try again to get our weak ref...
                            if (owner.arrayRef != null) {
                                objArray = owner.arrayRef.get();
                            }
                        }

                        // If we have a context and array, and request is not null, and icon id is a reasonable value
                        if (context != null && objArray != null &&
                                request != null &&
                                request.iconId >= 0 && request.iconId < 0x00ffffff &&
                                request.iconId < objArray.length()) {
                            // Ids below 0, at or above 0x00ffffff, or past the array length are
                            // dropped without any callback.
                            try {
                                // Retrieve the icon's drawable
                                final Drawable iconDrawable = objArray.getDrawable(request.iconId);

                                // If it retrieved a drawable...
                                if (iconDrawable != null) {
                                    // Put it in the cache
                                    owner.cache.putDrawable(request.iconId, iconDrawable);
                                    // On the gui thread:
                                    // Deliver the drawable to the passed in callback
                                    owner.mainHandler.post(new IconDeliverRunnable(this, request, iconDrawable));
                                }
                            } catch (Resources.NotFoundException nfe) {
                            }
                        }
                    }
                }
            }
        }
    }
}
