/*
 * Forwards completion to its Rss70701 owner by calling refreshFeed(true) on it.
 */
package com.mivorio.dev19308.app18617;

final class FeedCallbackThree implements FeedCallback {

    final Rss70701 owner;

    FeedCallbackThree(final Rss70701 owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        owner.refreshFeed(true);
    }
}
