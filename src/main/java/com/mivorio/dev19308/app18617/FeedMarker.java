/*
 * Declares a marker interface that has no methods for implementing types to provide.
 */
package com.mivorio.dev19308.app18617;

public interface FeedMarker {

}
