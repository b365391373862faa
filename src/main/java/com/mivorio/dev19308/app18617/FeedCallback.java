package com.mivorio.dev19308.app18617;

/**
 * Told on the main thread when RssService has finished a refresh.
 */
public interface FeedCallback {
    void onComplete();
}
