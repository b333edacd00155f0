package background;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the launcher's small background jobs one after another on one worker thread. */
public final class BackgroundRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "launcher-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundRunner() {
    }

    public static void execute(Runnable task) {
        EXECUTOR.execute(task);
    }
}
