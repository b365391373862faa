/*
 * Forwards completion to its Rss3413 owner by calling refreshFeed(true) on it.
 */
package com.mivorio.dev19308.app18617;

final class FeedCallbackOne implements FeedCallback {

    final Rss3413 owner;

    FeedCallbackOne(final Rss3413 owner) {
        this.owner = owner;
    }

    @Override
    public final void onComplete() {
        owner.refreshFeed(true);
    }
}
