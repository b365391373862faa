package com.mivorio.dev19308.app18617;

import android.net.Uri;
import android.provider.BaseColumns;

/**
 * The ChannelsContract holds the uri/contract used to access RSS feed channels.
 */
public final class ChannelsContract implements BaseColumns {

    /**
     * The CHANNELS_URI is the uri supplying all available rss channels.
     */
    public static final Uri CHANNELS_URI = Uri.parse("content://com.mivorio.dev19308.app18617.provider.RSSFeed/channels");

}
