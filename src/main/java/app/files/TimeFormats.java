/*
 * Formats millisecond durations as zero-padded hours, minutes and seconds, and holds three shared
 * date patterns built with the default locale.
 */
package app.files;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormats {

    /**
     * Leftover milliseconds are dropped, so 3,725,000 ms is 3725 s and shows as 01:02:05. Hours
     * keep counting past 24.
     */
    public static String formatDuration(long millis) {
        int totalSeconds = (int) (millis / 1000);
        int hour = totalSeconds / 3600;
        int min = (totalSeconds % 3600) / 60;
        int sec = totalSeconds % 60;
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", new Object[]{hour, min, sec});
    }

    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("dd/MM/yyyy");
    public static final SimpleDateFormat dashDateFormat = new SimpleDateFormat("dd-MM-yyyy");
}
