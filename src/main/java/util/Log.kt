package util

import android.util.Log

/** Logs the string (debug level) under the app's tag. */
fun String?.log() {
    Log.d("oreo", this ?: "null")
}
