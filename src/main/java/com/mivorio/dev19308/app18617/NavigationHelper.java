package com.mivorio.dev19308.app18617;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Reads navigation facts from the manifest.
 */
final class NavigationHelper {
    /**
     * The parent activity's class name that the manifest gives the activity, or null.
     */
    static String parentOf(final Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).parentActivityName;
        } catch (final PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
