/*
 * Int-keyed drawable store used by the icon loader: hasDrawable checks, getDrawable reads,
 * putDrawable writes.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.drawable.Drawable;

public interface IconCache {
    Drawable getDrawable(int cacheKey);
    void putDrawable(int cacheKey, Drawable drawable);
    boolean hasDrawable(int cacheKey);
}
