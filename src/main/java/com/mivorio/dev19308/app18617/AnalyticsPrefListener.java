/*
 * Handles changes to an on/off analytics preference, logging each change and always accepting the
 * new value.
 */
package com.mivorio.dev19308.app18617;

import android.preference.Preference;

final class AnalyticsPrefListener implements Preference.OnPreferenceChangeListener {
    @Override
    public final boolean onPreferenceChange(Preference preference, Object value) {
        // A null or non-Boolean value throws here, during the cast or the unboxing.
        boolean disabled = !((Boolean) value);

        if (disabled) {
            Logger.log("Analytics", "Disabled in Prefs");
            com.google.analytics.tracking.android.w.a().c();
        }

        Sentinel sentinel = SentinelHolder.SENTINEL;

        if (!disabled) {
            Logger.log("Analytics", "Enabled in Prefs");
        }

        return true;
    }
}
