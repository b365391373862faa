/*
 * Holds one shared Sentinel, created when this class is first initialized.
 */
package com.mivorio.dev19308.app18617;

final class SentinelHolder {
    public static final Sentinel SENTINEL = new Sentinel();
}
