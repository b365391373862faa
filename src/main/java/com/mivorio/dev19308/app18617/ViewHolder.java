package com.mivorio.dev19308.app18617;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds references to rss entry views to speed up the list display.
 */
public final class ViewHolder {
    TextView titleView = null;
    TextView descriptionView = null;
    TextView dateView = null;
    ImageView thumbnailView = null;
    /**
     * Set from the _id column in bindView; onContentChanged reads it back.
     */
    int entryId = 0;

    protected ViewHolder() {

    }
}
