package app.concurrent

import android.util.Log
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor

/** Runs a task the pool refused on the caller's thread, unless the pool is shut down. */
class RejectedTaskHandler : RejectedExecutionHandler {
    override fun rejectedExecution(task: Runnable, executor: ThreadPoolExecutor) {
        if (executor.isShutdown) {
            Log.w("RejectedTaskHandler", "Dropped a task of a shut-down pool")
            return
        }
        task.run()
    }
}
