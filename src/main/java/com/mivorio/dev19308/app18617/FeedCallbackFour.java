/*
 * Forwards completion to its Rss70702 owner by calling refreshFeed(true) on it.
 */
package com.mivorio.dev19308.app18617;

final class FeedCallbackFour implements FeedCallback {

    final Rss70702 owner;

    FeedCallbackFour(final Rss70702 owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        owner.refreshFeed(true);
    }
}
