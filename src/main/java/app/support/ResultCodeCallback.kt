package app.support

import java.io.Serializable

/** Told the result code of an operation (with its detail, for failures the cause). */
interface ResultCodeCallback {
    fun onResultCode(code: Int, arg: Serializable?)
}
