package app.holder;

import java.util.concurrent.Executor;

import concurrent.BackgroundExecutor;
import taskexecutor.TaskExecutor;

/**
 * Two slots handed to several tasks: executor (the serial background executor the constraint
 * trackers notify their listeners on) and second (whatever the user puts beside it).
 */
public final class TaggedHolder implements TaskExecutor {
    public final Object executor;
    public Object second;

    public TaggedHolder(Object executor, Object second) {
        this.executor = executor;
        this.second = second;
    }

    /** A holder whose executor runs tasks one after another on a background thread. */
    public TaggedHolder() {
        this(new BackgroundExecutor(java.util.concurrent.Executors.newSingleThreadExecutor()), null);
    }

    @Override
    public Executor getBackgroundExecutor() {
        return (Executor) executor;
    }
}
