package com.mivorio.dev19308.app18617;

/**
 * The only constructor open to the package takes a byte.
 */
public final class DefaultsFactory {
    private DefaultsFactory() {}

    /**
     * The marker value is ignored; it only selects this overload.
     */
    DefaultsFactory(byte marker) {
        this();
    }
}
