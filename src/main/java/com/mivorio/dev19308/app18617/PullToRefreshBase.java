/*
 * Stacks a LoadingLayout header above a FrameLayout that holds the subclass's content view, and
 * hides the header behind negative top padding. onInterceptTouchEvent watches for a downward drag
 * while isReadyForPull is true and then takes the gesture. onTouchEvent scrolls the whole layout
 * with the finger through pullEvent, which moves state from PULL_TO_REFRESH to RELEASE_TO_REFRESH
 * and back. Letting go in RELEASE_TO_REFRESH with a listener set holds the header in view, calls
 * onRefresh and stays in REFRESHING until onRefreshComplete. Slides back are animated by a
 * SmoothScrollRunnable posted on this view's handler.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A LoadingLayout header above a content view. Pulling down while the content is at its top scrolls
 * the header in; letting go past the header's height starts a refresh.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    /**
     * The three pull states are kept in state; REFRESHING makes both touch methods swallow every
     * event.
     */
    static final int PULL_TO_REFRESH = 0;
    static final int RELEASE_TO_REFRESH = 1;
    static final int REFRESHING = 2;
    /**
     * The header moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    final LoadingLayout header;
    final FrameLayout contentHolder;
    final View refreshableView;
    /**
     * Measured once in the constructor; it is both the hidden offset and the pull distance that
     * arms a refresh.
     */
    final int headerHeight;
    private final int touchSlop;
    /**
     * Created on the thread that builds the view, so the scroll animation runs on that thread's
     * looper.
     */
    private final Handler handler = new Handler();
    int state = PULL_TO_REFRESH;
    private boolean beingDragged;
    /**
     * Y of the down event; each pull's scroll is measured from it.
     */
    private float initialY;
    /**
     * Reference point for startsDrag; lastY only moves once a drag is under way, so until then dy
     * is measured from the down point.
     */
    private float lastX;
    private float lastY;
    private OnRefreshListener onRefreshListener;
    /**
     * The running slide animation, if any; it is stopped before a new one starts so that two never
     * fight.
     */
    private SmoothScrollRunnable smoothScroll;

    public PullToRefreshBase(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new LoadingLayout(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                context.getString(R.string.pull_to_refresh_pull_label), context.getString(R.string.pull_to_refresh_refreshing_label));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Measured with unspecified specs to learn the header's natural height before any layout
        // pass.
        header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        headerHeight = header.getMeasuredHeight();
        // The header sits above the top edge until it is scrolled in.
        setPadding(0, -headerHeight, 0, 0);
        header.resetLabels();

        contentHolder = new FrameLayout(context);
        // Called from this constructor, so a subclass's own field initialisers have not yet run
        // when it builds its view.
        refreshableView = createRefreshableView(context, attrs);
        contentHolder.addView(refreshableView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes the holder fill whatever the layout has left below the
        // header.
        addView(contentHolder, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    /**
     * True when the content shows its top, so a downward drag pulls the header.
     */
    protected abstract boolean isReadyForPull();

    /**
     * With no listener set, a release past the header only slides back and never enters
     * REFRESHING.
     */
    public final void setOnRefreshListener(final OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING;
    }

    /**
     * Ends a refresh: the labels reset and the header slides back out.
     */
    public final void onRefreshComplete() {
        // Does nothing when no pull or refresh is in progress, so extra calls leave the scroll
        // alone.
        if (state != PULL_TO_REFRESH) {
            state = PULL_TO_REFRESH;
            beingDragged = false;
            header.resetLabels();
            smoothScrollTo(0);
        }
    }

    /**
     * Negative values scroll the header in.
     */
    final void setHeaderScroll(final int y) {
        // Scrolls the whole layout; at -headerHeight the header, hidden by the padding, is fully
        // shown.
        scrollTo(0, y);
    }

    private void smoothScrollTo(final int y) {
        if (smoothScroll != null) {
            smoothScroll.stop();
        }
        // When the view is already at y, no runnable is posted; the one stopped above stays
        // stopped.
        if (getScrollY() != y) {
            smoothScroll = new SmoothScrollRunnable(this, handler, getScrollY(), y);
            handler.post(smoothScroll);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent event) {
        if (state == REFRESHING) {
            return true;
        }
        final int action = event.getActionMasked();
        // A new gesture clears any old drag; the start point is recorded only if the content is at
        // its top.
        if (action == MotionEvent.ACTION_DOWN) {
            beingDragged = false;
            if (isReadyForPull()) {
                initialY = lastY = event.getY();
                lastX = event.getX();
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Once this returns true the rest of the gesture comes to onTouchEvent, and the child
            // receives ACTION_CANCEL.
            startsDrag(event);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            beingDragged = false;
        }
        return beingDragged;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        if (state == REFRESHING) {
            return true;
        }
        switch (event.getActionMasked()) {
            // A down reaches here when no child took it; returning false when not ready means no
            // further events of this gesture arrive.
            case MotionEvent.ACTION_DOWN:
                if (!isReadyForPull()) {
                    return false;
                }
                initialY = lastY = event.getY();
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (beingDragged || startsDrag(event)) {
                    lastY = event.getY();
                    pullEvent();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // Example: released with state RELEASE_TO_REFRESH and a listener set, the
                    // header is held fully in view and onRefresh runs; any other release slides
                    // the header out.
                    if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
                        state = REFRESHING;
                        header.onRefreshing();
                        smoothScrollTo(-headerHeight);
                        onRefreshListener.onRefresh();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * A drag starts when the content is at its top and the finger has moved down past the touch
     * slop, more than sideways.
     */
    private boolean startsDrag(final MotionEvent event) {
        final float dy = event.getY() - lastY;
        // Example: touch slop 8, down at (50,100), move to (55,112): dy is 12, which is above 8
        // and above the sideways 5, so the drag starts.
        if (isReadyForPull() && dy > touchSlop && dy > Math.abs(event.getX() - lastX)) {
            beingDragged = true;
        }
        return beingDragged;
    }

    /**
     * Moves the header with the finger and flips the label once the pull passes the header.
     */
    private void pullEvent() {
        // Upward finger travel is clamped to 0 and the rest halved: initialY 100 and lastY 400
        // give -300 / 2 = -150; with headerHeight 120, -scroll is 150 > 120, so the state flips to
        // release.
        final int scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        setHeaderScroll(scroll);
        if (state == PULL_TO_REFRESH && -scroll > headerHeight) {
            state = RELEASE_TO_REFRESH;
            header.onReleaseToRefresh();
        } else if (state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
            state = PULL_TO_REFRESH;
            header.onPullToRefresh();
        }
    }
}
