package app.action

/** A deferred action; handle() runs it (DispatchRunnable kind 23 posts it). */
abstract class ActionHandler {
    abstract fun perform()

    companion object {
        @JvmStatic
        fun handle(handler: ActionHandler) = handler.perform()
    }
}
