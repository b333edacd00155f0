package v3

/** Told how an operation ended: onSuccess, or onError with its cause. */
interface a_2 {
    fun onSuccess()
    fun onError(cause: Throwable)
}
