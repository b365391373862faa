package com.mivorio.dev19308.app18617;

final class ShareProviderCallback implements ShareProviderCheck {

    final ShareActionProvider provider;

    private ShareProviderCallback(final ShareActionProvider provider_) {
        provider = provider_;
    }

    /**
     * The byte argument is ignored. It only selects this package-visible constructor.
     */
    ShareProviderCallback(final ShareActionProvider provider_, final byte marker) {
        this(provider_);
    }

    @Override
    public final boolean isProviderEnabled() {
        if (provider.e != null) {
            return provider.e.isAvailable();
        } else {
            return false;
        }
    }
}
