package com.mivorio.dev19308.app18617;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A playable item; a new or unparcelled one is Stopped.
 */
final class AudioItem implements Parcelable {
    public static final Parcelable.Creator<AudioItem> CREATOR = new AudioItemCreator();

    PlaybackState state = PlaybackState.Stopped;

    AudioItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing: AudioItemCreator rebuilds every item in its default state.
     */
    @Override
    public void writeToParcel(final Parcel out, final int flags) {
    }
}
