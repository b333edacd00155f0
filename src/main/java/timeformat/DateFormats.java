package timeformat;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    /**
     * One shared year-month-day formatter, US locale for ASCII digits.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
}
