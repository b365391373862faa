/*
 * Declares a callback with one method, onRefresh, which takes no arguments and returns nothing.
 */
package com.mivorio.dev19308.app18617;

public interface OnRefreshListener {
    void onRefresh();
}
