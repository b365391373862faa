/*
 * Reports whether sharing is enabled by asking the provider's visibilityCheck.
 */
package com.mivorio.dev19308.app18617;

final class ShareProviderCallback implements ShareProviderCheck {

    final ShareActionProvider provider;

    ShareProviderCallback(final ShareActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public final boolean isProviderEnabled() {
        // Without a visibilityCheck, the provider counts as disabled.
        if (provider.visibilityCheck != null) {
            return provider.visibilityCheck.isAvailable();
        } else {
            return false;
        }
    }
}
