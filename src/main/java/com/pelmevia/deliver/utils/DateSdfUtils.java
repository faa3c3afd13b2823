package com.pelmevia.deliver.utils;

public class DateSdfUtils {

    private static final long MINUTE_MILLIS = 60 * 1000L;

    private DateSdfUtils() {
    }

    /**
     * Whole minutes from the second time to the first, both in milliseconds since the epoch:
     * positive when the first is later, negative when it is earlier. Part minutes are dropped.
     */
    public static int getOffsetMinutes(long first, long second) {
        return (int) ((first - second) / MINUTE_MILLIS);
    }
}
