package com.mivorio.dev19308.app18617;

/**
 * The entry list, telling its own FeedCallbackFour when a refresh is done.
 */
public final class Rss70702 extends Rss3413 {
    @Override
    FeedCallback newFeedCallback() {
        return new FeedCallbackFour(this);
    }
}
