/*
 * Receives a loaded drawable; the icon runnables call it from the loader's Handler.
 */
package com.mivorio.dev19308.app18617;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
    void onDrawableLoaded(Drawable drawable);
}
