/*
 * Acts as the Parcelable.Creator for SlidingPanel.SavedState: createFromParcel passes the Parcel
 * to the SavedState constructor, and newArray allocates a typed array of the requested size filled
 * with nulls.
 */
package com.mivorio.dev19308.app18617;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel.SavedState from a Parcel.
 */
final class SavedStateCreator implements Parcelable.Creator<SlidingPanel.SavedState> {

    @Override
    public final SlidingPanel.SavedState createFromParcel(final Parcel in) {
        return new SlidingPanel.SavedState(in);
    }

    @Override
    public final SlidingPanel.SavedState[] newArray(final int size) {
        return new SlidingPanel.SavedState[size];
    }
}
