/*
 * Forwards completion to its Rss56973 owner by calling refreshFeed(true) on it.
 */
package com.mivorio.dev19308.app18617;

final class FeedCallbackTwo implements FeedCallback {

    final Rss56973 owner;

    FeedCallbackTwo(final Rss56973 owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        owner.refreshFeed(true);
    }
}
