package task

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

/** The app's shared scheduler of delayed tasks. */
object TaskScheduler {
    @JvmField
    val instance: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
}
