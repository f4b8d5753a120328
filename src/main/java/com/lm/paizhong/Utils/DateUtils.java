/*
 * Formats a second count as a clock string; e.g. 3725 gives 01:02:05, and 90000 gives 25:00:00.
 */
package com.lm.paizhong.Utils;

import java.util.Locale;

public class DateUtils {

    /** Seconds as HH:mm:ss; the hours are not wrapped at 24. */
    public static String Second2Date(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }
}
