/*
 * Four player states; declaration order fixes each ordinal, from Stopped at 0 to Paused at 3.
 */
package com.mivorio.dev19308.app18617;

enum PlaybackState {
    Stopped,
    Preparing,
    Playing,
    Paused
}
