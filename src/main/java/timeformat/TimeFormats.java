package timeformat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimeFormats {
    /**
     * One shared 24-hour timestamp formatter, US locale for ASCII digits.
     */
    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
