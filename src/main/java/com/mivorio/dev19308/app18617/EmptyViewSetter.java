package com.mivorio.dev19308.app18617;

import android.view.View;

/**
 * Gives a host the list's own empty-view behaviour.
 */
public interface EmptyViewSetter {
    void superSetEmptyView(View emptyView);
}
