package apps;

/** Whether the package callbacks are set up; init() marks them ready before a package broadcast is handled. */
public final class AppsState {
    public static boolean initialized;

    private AppsState() {
    }

    public static synchronized void init() {
        initialized = true;
    }
}
