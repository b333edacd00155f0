/*
 * Wraps each task so that its finally block hands the next queued wrapper to the executor, even if
 * the task throws. active holds the running wrapper and is null when idle. Both methods
 * synchronize on this object so the queue and active stay consistent.
 */
package concurrent;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/** Runs the tasks handed to it one at a time, in order, on the given executor. */
public final class BackgroundExecutor implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public BackgroundExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(() -> {
            try {
                command.run();
            } finally {
                scheduleNext();
            }
        });
        // The chain starts only when idle; otherwise the running task's finally block starts this
        // one later.
        if (active == null) {
            scheduleNext();
        }
    }

    private synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
