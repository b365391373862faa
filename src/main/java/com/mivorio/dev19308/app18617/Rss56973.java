package com.mivorio.dev19308.app18617;

/**
 * The entry list, telling its own FeedCallbackTwo when a refresh is done.
 */
public final class Rss56973 extends Rss3413 {
    @Override
    FeedCallback newFeedCallback() {
        return new FeedCallbackTwo(this);
    }
}
