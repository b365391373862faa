package com.mivorio.dev19308.app18617;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Turns feed dates into the one stored text format, UTC "yyyy-MM-dd HH:mm:ss", which sorts by
 * time.
 */
final class DateHelper {
    static final String STORED_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * RSS (RFC 822) forms first, then Atom (ISO 8601) ones.
     */
    private static final String[] FEED_FORMATS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm:ss z",
            "d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
    };

    static SimpleDateFormat format(final String pattern) {
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }

    static String currentDate() {
        return format(STORED_FORMAT).format(new Date());
    }

    /**
     * A date in none of the feed forms gives the current date, as an undated entry gets.
     */
    static String normalizeDate(final String date) {
        final String trimmed = date.trim();
        for (final String pattern : FEED_FORMATS) {
            try {
                return format(STORED_FORMAT).format(format(pattern).parse(trimmed));
            } catch (final ParseException e) {
                // try the next form
            }
        }
        return currentDate();
    }
}
