/*
 * A final BaseEntity subtype that declares no fields or methods of its own.
 */
package com.mivorio.dev19308.app18617;

public final class ScreenComponent extends BaseEntity {
}
