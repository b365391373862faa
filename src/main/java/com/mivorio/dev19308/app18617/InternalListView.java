/*
 * A ListView owned by an enclosing PullToRefreshListView. Its setEmptyView calls go to that
 * enclosing view, while superSetEmptyView still reaches ListView's own empty view handling. It
 * also exposes getContextMenuInfo publicly.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InternalListView extends ListView implements EmptyViewSetter {

    // Our enclosing pull to refresh listview hosting us
    final PullToRefreshListView refreshView;

    /**
     * Creates a new instance of InternalListView.
     */
    public InternalListView(final PullToRefreshListView refreshView, final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.refreshView = refreshView;
    }


    /* (non-Javadoc)
     * @see com.mivorio.dev19308.app18617.EmptyViewSetter#superSetEmptyView(android.view.View)
     */
    @Override
    public final void superSetEmptyView(final View emptyView) {
        // Bypasses the redirect in setEmptyView below; calling setEmptyView here would route
        // straight back to refreshView.
        super.setEmptyView(emptyView);
    }

    /**
     * Widens View's protected getContextMenuInfo to public so code outside the view can read it.
     */
    @Override
    public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
        return super.getContextMenuInfo();
    }

    @Override
    public final void setEmptyView(final View emptyView) {
        refreshView.setEmptyView(emptyView);
    }
}
