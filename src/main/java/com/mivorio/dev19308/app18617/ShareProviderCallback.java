package com.mivorio.dev19308.app18617;

final class ShareProviderCallback implements ShareProviderCheck {

    final ShareActionProvider provider;

    private ShareProviderCallback(final ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * The byte argument is ignored. It only selects this package-visible constructor.
     */
    ShareProviderCallback(final ShareActionProvider provider, final byte marker) {
        this(provider);
    }

    @Override
    public final boolean isProviderEnabled() {
        if (provider.visibilityCheck != null) {
            return provider.visibilityCheck.isAvailable();
        } else {
            return false;
        }
    }
}
