package app.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/** Runs short background jobs (copies, unzips, decodes) on a small shared pool. */
public final class AsyncTaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private AsyncTaskRunner() {
    }

    public static <T> Future<T> execute(Callable<T> task) {
        return EXECUTOR.submit(task);
    }

    public static Future<?> submit(Runnable task) {
        return EXECUTOR.submit(task);
    }
}
