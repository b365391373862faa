/*
 * Keeps the geometry of a two-pointer gesture for PinchGestureDetector, comparing each new event
 * with the last accepted one. The caller sets previousEvent, then calls updateState with each new
 * event. updateState stores a private copy of the event and records the finger offsets, focus
 * point, time gap and summed pressures. The spans are worked out from those offsets only when
 * first asked for, and reset recycles both stored events.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Two-pointer scale state that PinchGestureDetector drives from raw events: focus, spans and
 * pressures of the current event against the last accepted one.
 */
final class CompatScaleDetector {
    final Context context;
    final CompatScaleListener listener;
    final float edgeSlop;
    float rightSlopEdge;
    float bottomSlopEdge;
    boolean inProgress;
    boolean sloppyGesture;
    MotionEvent previousEvent;
    MotionEvent currentEvent;
    long timeDelta;
    float focusX;
    float focusY;
    float currentPressure;
    float previousPressure;
    /**
     * -1 until computed for the current event.
     */
    float scaleFactor = -1.0F;
    private float currentSpan = -1.0F;
    private float previousSpan = -1.0F;
    private float currentDiffX;
    private float currentDiffY;
    private float previousDiffX;
    private float previousDiffY;

    CompatScaleDetector(final Context context, final CompatScaleListener listener) {
        this.context = context;
        this.listener = listener;
        // Edge slop as ViewConfiguration gives it, already scaled to this screen's density.
        edgeSlop = ViewConfiguration.get(context).getScaledEdgeSlop();
    }

    /**
     * Raw x of pointer 1: its view x moved by the event's raw offset.
     */
    static float secondRawX(final MotionEvent ev) {
        return ev.getX(1) + ev.getRawX() - ev.getX();
    }

    /**
     * Same shift as secondRawX, on the y axis: pointer 1's view y plus the gap between the event's
     * raw and view y.
     */
    static float secondRawY(final MotionEvent ev) {
        return ev.getY(1) + ev.getRawY() - ev.getY();
    }

    /**
     * Takes ev as the current event, measured against previousEvent.
     */
    void updateState(final MotionEvent ev) {
        // The system reuses the event it passes in, so a copy from obtain is kept, and the copy
        // held before is recycled first so it is not leaked.
        if (currentEvent != null) {
            currentEvent.recycle();
        }
        currentEvent = MotionEvent.obtain(ev);
        // The span caches and the scale factor are cleared so that the getters recompute them for
        // this event rather than return the last event's values.
        currentSpan = -1.0F;
        previousSpan = -1.0F;
        scaleFactor = -1.0F;

        // previousEvent must be set, and both events must carry at least two pointers, or the
        // getX(1) and getY(1) calls fail.
        final MotionEvent prev = previousEvent;
        previousDiffX = prev.getX(1) - prev.getX(0);
        previousDiffY = prev.getY(1) - prev.getY(0);
        currentDiffX = ev.getX(1) - ev.getX(0);
        currentDiffY = ev.getY(1) - ev.getY(0);
        // Focus is the midpoint of the two fingers: with pointer 0 at x=100 and pointer 1 at
        // x=300, currentDiffX is 200 and focusX is 100 + 100 = 200.
        focusX = ev.getX(0) + currentDiffX * 0.5F;
        focusY = ev.getY(0) + currentDiffY * 0.5F;
        // Milliseconds between the two events' event times.
        timeDelta = ev.getEventTime() - prev.getEventTime();
        currentPressure = ev.getPressure(0) + ev.getPressure(1);
        previousPressure = prev.getPressure(0) + prev.getPressure(1);
    }

    float currentSpan() {
        // -1 marks "not computed", since hypot never returns a negative value; offsets of 3 and 4
        // give a span of 5, cached until the next updateState.
        if (currentSpan == -1.0F) {
            currentSpan = (float) Math.hypot(currentDiffX, currentDiffY);
        }
        return currentSpan;
    }

    float previousSpan() {
        if (previousSpan == -1.0F) {
            previousSpan = (float) Math.hypot(previousDiffX, previousDiffY);
        }
        return previousSpan;
    }

    /**
     * Ends any gesture and drops both events.
     */
    void reset() {
        // Each event is nulled after it is recycled, so a recycled event is never read or recycled
        // twice.
        if (previousEvent != null) {
            previousEvent.recycle();
            previousEvent = null;
        }
        if (currentEvent != null) {
            currentEvent.recycle();
            currentEvent = null;
        }
        sloppyGesture = false;
        inProgress = false;
    }
}
