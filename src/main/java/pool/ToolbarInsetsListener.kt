package pool

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/** A scheduler and the time unit its delays are counted in (ObjectHolder kind 29's value). */
class ToolbarInsetsListener(val scheduler: ScheduledExecutorService, val unit: TimeUnit) {
    fun schedule(task: Runnable, delay: Long) = scheduler.schedule(task, delay, unit)
}
