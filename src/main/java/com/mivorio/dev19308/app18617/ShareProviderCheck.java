package com.mivorio.dev19308.app18617;

/**
 * Tells ShareActionProvider whether it has anything to offer.
 */
public interface ShareProviderCheck {
    boolean isProviderEnabled();
}
