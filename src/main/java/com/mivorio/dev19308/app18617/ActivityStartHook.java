package com.mivorio.dev19308.app18617;

/**
 * Runs before ActivityLauncher starts an activity.
 */
final class ActivityStartHook {
    static void beforeStart() {
        Logger.log("ActivityStartHook", "starting an activity");
    }
}
