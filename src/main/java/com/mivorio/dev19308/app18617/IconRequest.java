/*
 * Per-call record pairing an icon index with its callback, filled by loadIcon after construction.
 */
package com.mivorio.dev19308.app18617;

final class IconRequest {
    final IconLoader owner;
    public DrawableCallback callback;
    public int iconId;

    IconRequest(IconLoader owner) {
        this.owner = owner;
    }
}
