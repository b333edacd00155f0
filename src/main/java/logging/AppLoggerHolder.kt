package logging

import app.holder2.ObjectHolder

/** The app's loggers (ObjectHolder kind 24, each keeping a per-thread tag); logger is the main one. */
object AppLoggerHolder {
    @JvmField
    val logger = ObjectHolder(24)

    @JvmField
    val loggers: List<ObjectHolder> = listOf(logger)
}
