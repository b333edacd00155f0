package callback

/** Gives the state a task was built from. */
interface TaskCallback {
    fun getState(): Any
}
