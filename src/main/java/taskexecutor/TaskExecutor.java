package taskexecutor;

import java.util.concurrent.Executor;

/** Where the constraint trackers hand their work: the background executor of the app's tasks. */
public interface TaskExecutor {
    Executor getBackgroundExecutor();
}
