/*
 * Holds two static ints, mode and state, both starting at 0; isFlagSet returns false whatever
 * their values.
 */
package com.mivorio.dev19308.app18617;

public final class FeatureFlags {

    public static int mode = 0;
    public static int state = 0;

    public static boolean isFlagSet() {
        return false;
    }
}
