package v3

/** Told how an operation ended: onSuccess, or onError with its cause. */
interface OperationCallback {
    fun onSuccess()
    fun onError(cause: Throwable)
}
