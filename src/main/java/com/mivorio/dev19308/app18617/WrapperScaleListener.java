/*
 * Adapts the platform scale detector to a ZoomListener: each scale step forwards the factor and
 * focus point to the listener that the wrapper holds.
 */
package com.mivorio.dev19308.app18617;

import android.view.ScaleGestureDetector;

/**
 * Hands each platform scale step to the wrapper's ZoomListener.
 */
final class WrapperScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ScaleGestureWrapper wrapper;

    WrapperScaleListener(final ScaleGestureWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final boolean onScale(final ScaleGestureDetector detector) {
        return wrapper.listener.onZoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
    }
}
