/*
 * Final subclass of BaseEntity that adds no fields or methods of its own.
 */
package com.mivorio.dev19308.app18617;

public final class SimpleEntity extends BaseEntity {
}
