/*
 * Base for the two touch detectors, PinchGestureDetector and ScaleGestureWrapper. It holds the
 * ZoomListener that PinchScaleListener reads through its owner, and declares event handling and
 * the in-progress query.
 */
package com.mivorio.dev19308.app18617;

import android.view.MotionEvent;

public abstract class TouchDetector {
    ZoomListener listener;
    public abstract boolean onTouchEvent(MotionEvent ev);
    public abstract boolean isInProgress();
}
