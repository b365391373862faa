package com.mivorio.dev19308.app18617;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings: analytics on or off, and what tapping an entry does.
 */
public final class SettingsActivity extends PreferenceActivity {
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        findPreference("analytics").setOnPreferenceChangeListener(new AnalyticsPrefListener());
    }
}
