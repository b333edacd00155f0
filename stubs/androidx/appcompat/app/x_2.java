package androidx.appcompat.app;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stand-in for appcompat's serial executor under its shrunk name: tasks run one after another on
 * the given executor; a() starts the next waiting task.
 */
public class x_2 implements Executor {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public x_2(Executor executor) {
        this.executor = executor;
    }

    @Override
    public synchronized void execute(Runnable command) {
        tasks.add(command);
        if (active == null) {
            a();
        }
    }

    public synchronized void a() {
        if ((active = tasks.poll()) != null) {
            executor.execute(active);
        }
    }
}
