/*
 * Holds one shared DefaultsFactory, created when this class is first initialized.
 */
package com.mivorio.dev19308.app18617;

final class DefaultsHolder {
    public static final DefaultsFactory DEFAULT_INSTANCE =
            new DefaultsFactory();
}
