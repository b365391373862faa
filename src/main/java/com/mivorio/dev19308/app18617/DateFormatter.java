package com.mivorio.dev19308.app18617;

import java.text.ParseException;
import java.util.Date;

/**
 * Reads stored dates back and says how long ago they were.
 */
final class DateFormatter {
    /**
     * A date in DateHelper's stored format, or null when the text is not one.
     */
    static Date parseDate(final String stored) {
        try {
            return DateHelper.format(DateHelper.STORED_FORMAT).parse(stored);
        } catch (final ParseException e) {
            return null;
        }
    }

    /**
     * Short elapsed text, e.g. "5 minutes ago"; under a minute, or in the future, "just now".
     */
    static String formatElapsed(final Date pubDate, final Date now) {
        final long minutes = (now.getTime() - pubDate.getTime()) / 60000L;
        if (minutes < 1) {
            return "just now";
        } else if (minutes < 60) {
            return plural(minutes, "minute");
        } else if (minutes < 60 * 24) {
            return plural(minutes / 60, "hour");
        }
        return plural(minutes / (60 * 24), "day");
    }

    private static String plural(final long count, final String unit) {
        return count + " " + unit + (count == 1 ? "" : "s") + " ago";
    }
}
