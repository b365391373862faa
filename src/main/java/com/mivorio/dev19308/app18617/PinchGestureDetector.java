/*
 * Detects two-finger pinches by driving a CompatScaleDetector's fields directly from touch events.
 * While no gesture is running, a second finger starts a pinch only if both pointers lie inside the
 * screen minus an edgeSlop border; otherwise the gesture is marked sloppy and the focus is kept on
 * the pointer that is inside. Moves keep re-testing until both pointers are inside. Once in
 * progress, moves call the scale listener, and a cancel or a pointer lift resets the detector.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

final class PinchGestureDetector extends TouchDetector {

    /**
     * Shared state object whose fields, such as inProgress, sloppyGesture, the focus point, the
     * slop edges and previousEvent, are read and written here; PinchScaleListener receives the
     * same object in onScale.
     */
    private CompatScaleDetector detector;

    public PinchGestureDetector(final Context context) {
        // The listener holds this detector so that onScale can reach its ZoomListener.
        SimpleCompatScaleListener pinchListener = new PinchScaleListener(this);
        detector = new CompatScaleDetector(context, pinchListener);
    }

    @SuppressWarnings("deprecation")
    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        // getAction keeps the pointer-index bits, so the down and up constants below match a
        // non-primary pointer at index 0 or 1 only.
        int action = ev.getAction();

        if (!detector.inProgress) {
            if (action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_2_DOWN) {
                if(ev.getPointerCount() >= 2) {
                    Resources res = detector.context.getResources();
                    DisplayMetrics size = res.getDisplayMetrics();
                    // Edges come from the display size less the slop; with a width of 1080 and an
                    // edgeSlop of 20, rightSlopEdge is 1060.
                    detector.rightSlopEdge = size.widthPixels - detector.edgeSlop;
                    detector.bottomSlopEdge = size.heightPixels - detector.edgeSlop;
                    detector.reset();
                    detector.previousEvent = MotionEvent.obtain(ev);
                    detector.timeDelta = 0L;
                    detector.updateState(ev);
                    float left = detector.edgeSlop;
                    float right = detector.rightSlopEdge;
                    float bottom = detector.bottomSlopEdge;
                    // The raw values are pointer 0 in screen coordinates, and
                    // secondRawX/secondRawY give pointer 1; the top edge is tested against
                    // edgeSlop as well.
                    float rawx = ev.getRawX();
                    float rawy = ev.getRawY();
                    float x = CompatScaleDetector.secondRawX(ev);
                    float y = CompatScaleDetector.secondRawY(ev);
                    boolean outsideRaw = false;
                    if (rawx < left || rawy < left || rawx > right || rawy > bottom) {
                        outsideRaw = true;
                    }

                    boolean outside = false;
                    if (x < left || y < left || x > right || y > bottom) {
                        outside = true;
                    }

                    // When both pointers are outside, the focus is set to -1,-1. When only pointer
                    // 0 is outside, the focus follows pointer 1, and when only pointer 1 is
                    // outside, it follows pointer 0. Each of these cases marks the gesture sloppy;
                    // only when both pointers are inside does the pinch start.
                    if (outsideRaw && outside) {
                        detector.focusX = -1.0F;
                        detector.focusY = -1.0F;
                        detector.sloppyGesture = true;
                    } else if (outsideRaw) {
                        detector.focusX = ev.getX(1);
                        detector.focusY = ev.getY(1);
                        detector.sloppyGesture = true;
                    } else if (outside) {
                        detector.focusX = ev.getX(0);
                        detector.focusY = ev.getY(0);
                        detector.sloppyGesture = true;
                    } else {
                        detector.inProgress = true;
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (detector.sloppyGesture) {
                    float left = detector.edgeSlop;
                    float right = detector.rightSlopEdge;
                    float bottom = detector.bottomSlopEdge;
                    float rawx = ev.getRawX();
                    float rawy = ev.getRawY();
                    float x = CompatScaleDetector.secondRawX(ev);
                    float y = CompatScaleDetector.secondRawY(ev);
                    boolean outsideRaw = false;
                    if (rawx < left || rawy < left || rawx > right || rawy > bottom) {
                        outsideRaw = true;
                    }

                    boolean outside = false;
                    if (x < left || y < left || x > right || y > bottom) {
                        outside = true;
                    }

                    if (outsideRaw && outside) {
                        detector.focusX = -1.0F;
                        detector.focusY = -1.0F;
                    } else if (outsideRaw) {
                        detector.focusX = ev.getX(1);
                        detector.focusY = ev.getY(1);
                    } else if (outside) {
                        detector.focusX = ev.getX(0);
                        detector.focusY = ev.getY(0);
                    } else {
                        // Both pointers have come inside the border, so the sloppy gesture turns
                        // into a real pinch without a fresh reset.
                        detector.sloppyGesture = false;
                        detector.inProgress = true;
                    }
                }
            } else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_POINTER_2_UP) {
                if (detector.sloppyGesture) {
                    // ACTION_POINTER_UP decodes to index 0 and ACTION_POINTER_2_UP to index 1, so
                    // the focus moves to the other finger.
                    int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int otherIndex = 0;
                    if (upIndex == 0) {
                        otherIndex = 1;
                    }

                    detector.focusX = ev.getX(otherIndex);
                    detector.focusY = ev.getY(otherIndex);
                }
            }
        } else {
            switch (action) {
                case MotionEvent.ACTION_MOVE:
                    detector.updateState(ev);
                    // A pressure ratio of 0.67 or below, such as 0.5/1.0, skips the listener.
                    // previousEvent advances only when onScale returns true, so rejected steps
                    // keep comparing against the older event.
                    if (detector.currentPressure / detector.previousPressure > 0.67F && detector.listener.onScale(detector)) {
                        detector.previousEvent.recycle();
                        detector.previousEvent = MotionEvent.obtain(ev);
                    }
                    break;
                // A cancel ends the gesture through reset.
                case MotionEvent.ACTION_CANCEL:
                    detector.reset();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                case MotionEvent.ACTION_POINTER_2_UP:
                    detector.updateState(ev);
                    // The focus is left on the remaining finger before reset ends the gesture.
                    int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    int otherIndex = 0;
                    if (upIndex == 0) {
                        otherIndex = 1;
                    }

                    detector.focusX = ev.getX(otherIndex);
                    detector.focusY = ev.getY(otherIndex);
                    detector.reset();
            }
        }
        // Returns true on every event so the caller keeps sending the rest of the gesture.
        return true;
    }

    @Override
    public final boolean isInProgress() {
        return detector.inProgress;
    }
}
