package com.mivorio.dev19308.app18617;

/**
 * The entry list, telling its own FeedCallbackThree when a refresh is done.
 */
public final class Rss70701 extends Rss3413 {
    @Override
    FeedCallback newFeedCallback() {
        return new FeedCallbackThree(this);
    }
}
