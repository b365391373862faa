/*
 * Offers the TouchDetector contract on top of the platform ScaleGestureDetector. Touch events and
 * the in-progress query go straight to it, and scale callbacks go to a WrapperScaleListener that
 * holds this object.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

final class ScaleGestureWrapper extends TouchDetector {

    private ScaleGestureDetector scaleDetector;

    public ScaleGestureWrapper(Context context){
        scaleDetector = new ScaleGestureDetector(context, new WrapperScaleListener(this));
    }

    @Override
    public final boolean isInProgress() {
        return scaleDetector.isInProgress();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        return scaleDetector.onTouchEvent(ev);
    }
}
