/*
 * Supplies PullToRefreshBase with a list as its content, and tells it the content is at its top
 * when the list is empty or scrolled to its first row. The empty view is moved into the same
 * FrameLayout as the list, so the two overlay each other. The list then decides when to show the
 * empty view.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * Pull to refresh around an InternalListView.
 */
public final class PullToRefreshListView extends PullToRefreshBase {

    public PullToRefreshListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final View createRefreshableView(final Context context, final AttributeSet attrs) {
        // The list built here is later cast to EmptyViewSetter, so it must implement that
        // interface or setEmptyView throws ClassCastException.
        final ListView list = new InternalListView(this, context, attrs);
        // The list must not share this view's id.
        list.setId(android.R.id.list);
        return list;
    }

    public final ListView getRefreshableView() {
        return (ListView) refreshableView;
    }

    /**
     * Moves the empty view over the list, then lets the list show or hide it.
     */
    public final void setEmptyView(final View emptyView) {
        // A view can have only one parent, so it is detached from any other parent before it is
        // added; a view already in the holder is left in place. emptyView must not be null.
        if (emptyView.getParent() != contentHolder) {
            if (emptyView.getParent() instanceof ViewGroup) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            contentHolder.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ((EmptyViewSetter) refreshableView).superSetEmptyView(emptyView);
    }

    @Override
    protected final boolean isReadyForPull() {
        final ListView list = getRefreshableView();
        // With no adapter or no rows there is nothing to scroll, so a pull is always allowed.
        if (list.getAdapter() == null || list.getAdapter().isEmpty()) {
            return true;
        }
        final View first = list.getChildAt(0);
        // first is null before the list has laid out children; a first row whose top is above the
        // list edge means the list is partly scrolled.
        return list.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
    }
}
