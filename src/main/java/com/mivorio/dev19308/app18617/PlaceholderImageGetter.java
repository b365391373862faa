package com.mivorio.dev19308.app18617;

import android.graphics.drawable.Drawable;
import android.text.Html;

// Supports RSS feeds that have images included in the entry html such as
// <img src="myimage.png" />
// We use the small placeholder here
final class PlaceholderImageGetter implements Html.ImageGetter {

    @Override
    public final Drawable getDrawable(final String source) {
        // Every source gets the same shared color-0 drawable, so no image is fetched.
        return RssEntryCursorAdapter.placeholderDrawable;
    }
}
