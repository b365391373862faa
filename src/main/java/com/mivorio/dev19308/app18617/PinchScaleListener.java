/*
 * Bridges CompatScaleDetector callbacks to the owning detector's ZoomListener.
 */
package com.mivorio.dev19308.app18617;

final class PinchScaleListener extends SimpleCompatScaleListener {

    final PinchGestureDetector owner;
    PinchScaleListener(final PinchGestureDetector owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean onScale(final CompatScaleDetector detector) {
        ZoomListener listener = owner.listener;
        if (detector.scaleFactor == -1.0F) {
            detector.scaleFactor = detector.currentSpan() / detector.previousSpan();
        }

        return listener.onZoom(detector.scaleFactor, detector.focusX, detector.focusY);
    }
}
