package logging;

import java.util.ArrayList;

import app.holder2.ObjectHolder;

/**
 * The app's loggers: each planted logger (ObjectHolder whose value is the thread's tag) gets the
 * messages of ObjectHolder.logDebug/logInfo/...; logger sets the tag of the calling thread's next
 * message on all of them.
 */
public final class AppLoggerHolder {
    public static final ArrayList<ObjectHolder> loggers = new ArrayList<>();
    public static final ObjectHolder logger = new ObjectHolder(24, false);

    private AppLoggerHolder() {
    }
}
