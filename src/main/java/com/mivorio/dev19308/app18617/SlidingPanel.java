/*
 * A frame layout that slides itself down out of sight and keeps whether it is shown across a saved
 * instance state. hide() clears the flag and starts the slide; on restore the flag sets VISIBLE or
 * GONE at once, with no animation.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * A panel that slides out of view when hidden; whether it is shown survives a saved state.
 */
public final class SlidingPanel extends FrameLayout {
    /**
     * Starts true, so a new panel is shown until hide() runs.
     */
    private boolean shown = true;

    public SlidingPanel(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Slides the panel down by its height; HidePanelListener makes it GONE when the slide ends.
     */
    public final void hide() {
        // A second call does nothing once shown is false.
        if (shown) {
            shown = false;
            // Moves down by one full height; getHeight() is read now, so a panel not yet laid out
            // gets 0 and does not move.
            final Animation slide = new TranslateAnimation(0, 0, 0, getHeight());
            slide.setDuration(300);
            slide.setAnimationListener(new HidePanelListener(this));
            startAnimation(slide);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        final SavedState state = new SavedState(super.onSaveInstanceState());
        state.shown = shown;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(final Parcelable state) {
        final SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        shown = saved.shown;
        // A hidden panel comes back GONE straight away.
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    /**
     * Whether the panel was shown.
     */
    static final class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        boolean shown;

        SavedState(final Parcelable superState) {
            super(superState);
        }

        SavedState(final Parcel in) {
            super(in);
            // The flag follows the super state as an int, matching writeToParcel.
            shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
