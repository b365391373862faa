/*
 * Final class with no fields or methods beyond the implicit constructor.
 */
package com.mivorio.dev19308.app18617;

public final class EmptyMarker {
}
