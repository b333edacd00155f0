package feedback;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One message of the feedback chat: type 0 is the user's own, any other a reply. time is shown as
 * written, "yyyy-MM-dd HH:mm:ss"; read tells whether a reply has been seen.
 */
public class FeedbackMessage {
    public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public int type;
    public String content;
    public String time;
    public boolean read;
    public boolean fromUser;

    /** The message time in milliseconds, 0 when it can't be read. */
    public static long millis(String time) {
        try {
            return new SimpleDateFormat(TIME_PATTERN, Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
