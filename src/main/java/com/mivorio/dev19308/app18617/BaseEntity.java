/*
 * Empty abstract base type, extended by SimpleEntity in this package.
 */
package com.mivorio.dev19308.app18617;

public abstract class BaseEntity {
}
