/*
 * Loads icons by index from a resource array on background threads and hands them to callbacks
 * through a Handler. loadIcon queues an IconRequest and starts a thread on the shared
 * IconLoaderRunnable, which drains pendingRequests, checks the cache and otherwise reads the
 * weakly held typed array.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class IconLoader {
    /**
     * Binds to the constructing thread's Looper, so this must be built on a thread that has one;
     * callbacks then run there.
     */
    final Handler mainHandler = new Handler();
    final IconLoaderRunnable loaderRunnable = new IconLoaderRunnable(this);
    final IconCache cache;
    final ArrayList<IconRequest> pendingRequests;
    WeakReference<Context> contextRef = null;
    WeakReference<TypedArray> arrayRef = null;
    private int iconArrayId = 0;
    Thread loaderThread = new Thread(loaderRunnable);

    IconLoader(IconCache c, Context context) {
        cache = c;
        pendingRequests = new ArrayList<IconRequest>();

        iconArrayId = R.array.activity_000_icons;

        contextRef = new WeakReference<Context>(context);
        Resources res = context.getResources();

        // The array is held weakly; if it is collected, the runnable rebuilds it through
        // reloadArray.
        if (res != null) {
            arrayRef =
                    new WeakReference<TypedArray>(res.obtainTypedArray(R.array.activity_000_icons));
        }
    }

    public final void recycleArray() {
        if (arrayRef != null) {
            TypedArray objArray = arrayRef.get();

            if (objArray != null) {
                objArray.recycle();
            }
        }
    }

    public final void reloadArray(Resources res) {
        recycleArray();

        if (res != null) {
            arrayRef =
                    new WeakReference<TypedArray>(res.obtainTypedArray(iconArrayId));
        }
    }

    /**
     * Queues a load of the iconId-th icon for callback and starts a loader pass. Passes run one at
     * a time, and one that finds the queue empty just ends, so no request is left waiting.
     */
    public final void loadIcon(final int iconId, final DrawableCallback callback) {
        final IconRequest request = new IconRequest(this);
        request.iconId = iconId;
        request.callback = callback;
        synchronized (loaderRunnable) {
            pendingRequests.add(request);
        }
        // A Thread starts only once, so a used one is replaced; a new pass that overlaps a running
        // one waits on the runnable's monitor, then drains what is left.
        if (loaderThread.getState() != Thread.State.NEW) {
            loaderThread = new Thread(loaderRunnable);
        }
        loaderThread.start();
    }
}
