package app.iconconfig

/** Told whether an icon setting was applied. */
interface ResultCallback {
    fun onSuccess()
    fun onError(throwable: Throwable)
}
