/*
 * Shared month/day/two-digit-year pattern with 24-hour time.
 */
package app.http;

import java.text.SimpleDateFormat;

public abstract class TimestampFormats {
    public static final SimpleDateFormat LOG_READ_FORMAT = new SimpleDateFormat("M/d/yy HH:mm:ss");
}
