package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Drives CompatScaleDetector by hand from raw events. A two-finger start inside the edge band is
 * held as sloppy until both pointers leave the band.
 */
final class PinchGestureDetector extends TouchDetector {

    private CompatScaleDetector detector;

    public PinchGestureDetector(final Context context) {
        new SimpleCompatScaleListener();
        SimpleCompatScaleListener pinchListener = new PinchScaleListener(this);
        detector = new CompatScaleDetector(context, pinchListener);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent ev) {
        CompatScaleDetector _this = detector;
        int action = ev.getAction();

        if (!_this.inProgress) {
            // 5 is ACTION_POINTER_DOWN, and 261 is the same action for pointer index 1 (5 plus 1
            // << 8).
            if (action == 5 || action == 261) {
                if(ev.getPointerCount() >= 2) {
                    Resources res = _this.context.getResources();
                    DisplayMetrics size = res.getDisplayMetrics();
                    // The band is edgeSlop wide on each side. For example, a 1080-pixel width with
                    // slop 20 gives a right limit of 1060.
                    _this.rightSlopEdge = ((float)size.widthPixels - _this.edgeSlop);
                    _this.bottomSlopEdge = ((float)size.heightPixels - _this.edgeSlop);
                    // reset runs first so the fresh copy from MotionEvent.obtain becomes the
                    // baseline for later scale steps.
                    _this.reset();
                    _this.previousEvent = MotionEvent.obtain(ev);
                    _this.timeDelta = 0L;
                    _this.updateState(ev);
                    float left = _this.edgeSlop;
                    float right = _this.rightSlopEdge;
                    float bottom = _this.bottomSlopEdge;
                    float rawx = ev.getRawX();
                    float rawy = ev.getRawY();
                    float x = CompatScaleDetector.secondRawX(ev);
                    float y = CompatScaleDetector.secondRawY(ev);
                    boolean outsideRaw = false;
                    // The band test for the top edge reuses left, because the band has the same
                    // width on every side.
                    if (rawx < left || rawy < left || rawx > right || rawy > bottom) {
                        outsideRaw = true;
                    }

                    boolean outside = false;
                    if (x < left || y < left || x > right || y > bottom) {
                        outside = true;
                    }

                    // If both pointers are in the band, there is no focus (-1). If only one is,
                    // focus goes to the other pointer. If neither is, the gesture starts at once.
                    if (outsideRaw && outside) {
                        _this.focusX = -1.0F;
                        _this.focusY = -1.0F;
                        _this.sloppyGesture = true;
                    } else if (outsideRaw) {
                        _this.focusX = ev.getX(1);
                        _this.focusY = ev.getY(1);
                        _this.sloppyGesture = true;
                    } else if (outside) {
                        _this.focusX = ev.getX(0);
                        _this.focusY = ev.getY(0);
                        _this.sloppyGesture = true;
                    } else {
                        CompatScaleListener listener = _this.listener;
                        _this.inProgress = true;
                    }
                }
            } else if (action == 2) {
                // On a move while sloppy, the band is tested again. Once both pointers are clear,
                // the sloppy flag drops and the gesture starts.
                if (_this.sloppyGesture) {
                    float left = _this.edgeSlop;
                    float right = _this.rightSlopEdge;
                    float bottom = _this.bottomSlopEdge;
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
                        _this.focusX = -1.0F;
                        _this.focusY = -1.0F;
                    } else if (outsideRaw) {
                        _this.focusX = ev.getX(1);
                        _this.focusY = ev.getY(1);
                    } else if (outside) {
                        _this.focusX = ev.getX(0);
                        _this.focusY = ev.getY(0);
                    } else {
                        _this.sloppyGesture = false;
                        CompatScaleListener listener = _this.listener;
                        _this.inProgress = true;
                    }
                }
            } else if (action == 6 || action == 262) {
                if (_this.sloppyGesture) {
                    // The lifted pointer's index sits in bits 8 to 15. Focus moves to whichever of
                    // the first two pointers remains.
                    int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 8;
                    int otherIndex = 0;
                    if (upIndex == 0) {
                        otherIndex = 1;
                    }

                    _this.focusX = ev.getX(otherIndex);
                    _this.focusY = ev.getY(otherIndex);
                }
            }
        } else {
            switch (action) {
                case 2:
                    _this.updateState(ev);
                    // A step is applied only if the pressure ratio is above 0.67; for example, 0.5
                    // / 0.8 = 0.625 is skipped. previousEvent is replaced only when the listener
                    // consumes the step, so rejected steps keep measuring from the last accepted
                    // event.
                    if (_this.currentPressure / _this.previousPressure > 0.67F && _this.listener.onScale(_this)) {
                        _this.previousEvent.recycle();
                        _this.previousEvent = MotionEvent.obtain(ev);
                    }
                    break;
                // Action 3 is ACTION_CANCEL, which ends the gesture through reset.
                case 3:
                    if (!_this.sloppyGesture) {
                        CompatScaleListener listener = _this.listener;
                    }

                    _this.reset();
                    break;
                // Pointer up ends the gesture. Focus is moved to the remaining pointer before
                // reset.
                case 6:
                case 262:
                    _this.updateState(ev);
                    int upIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> 8;
                    int otherIndex = 0;
                    if (upIndex == 0) {
                        otherIndex = 1;
                    }

                    _this.focusX = ev.getX(otherIndex);
                    _this.focusY = ev.getY(otherIndex);
                    if (!_this.sloppyGesture) {
                        CompatScaleListener listener = _this.listener;
                    }

                    _this.reset();
            }
        }
        // Always returns true so the view keeps receiving the rest of the event stream.
        return true;
    }

    @Override
    public final boolean isInProgress() {
        return detector.inProgress;
    }
}
