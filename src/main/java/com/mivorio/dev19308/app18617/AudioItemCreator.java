/*
 * Parcelable creator for AudioItem: reading a parcel consumes no data and yields a new AudioItem,
 * and arrays are sized as asked.
 */
package com.mivorio.dev19308.app18617;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioItemCreator implements Parcelable.Creator<AudioItem> {
    @Override
    public final AudioItem createFromParcel(Parcel in) {
        return new AudioItem();
    }

    @Override
    public final AudioItem[] newArray(int size) {
        return new AudioItem[size];
    }
}
