package com.mivorio.dev19308.app18617;

/**
 * Only the package can make one.
 */
public final class DefaultsFactory {
    DefaultsFactory() {}
}
