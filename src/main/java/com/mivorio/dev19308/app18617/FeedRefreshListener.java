/*
 * Declares an interface that adds no methods beyond those it inherits from ClassNameProvider.
 */
package com.mivorio.dev19308.app18617;

public interface FeedRefreshListener extends ClassNameProvider {

}
