/*
 * Declares an empty final class with no members.
 */
package com.mivorio.dev19308.app18617;

public final class RssConstants {
}
