/*
 * Single-method callback that ShareProviderCallback reads through provider.visibilityCheck to
 * decide availability.
 */
package com.mivorio.dev19308.app18617;

public interface ShareVisibilityCheck {
    public boolean isAvailable();
}
