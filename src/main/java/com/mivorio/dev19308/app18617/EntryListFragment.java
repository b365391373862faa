/*
 * Declares an empty final subclass of BaseEntity that adds no fields or behavior of its own.
 */
package com.mivorio.dev19308.app18617;

public final class EntryListFragment extends BaseEntity {
}
