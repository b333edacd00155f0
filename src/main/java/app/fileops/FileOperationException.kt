/*
 * Extends IOException with a message built from one or two files and an optional reason, or with a
 * given message and cause.
 */
package app.fileops

import java.io.File
import java.io.IOException

open class FileOperationException : IOException {

    constructor(file: File, other: File?, reason: String?): super(buildMessage(file, other, reason))

    constructor(message: String?, cause: Throwable?): super(message, cause)

    companion object {
        // For a.txt, b.txt and reason exists this gives "a.txt -> b.txt: exists"; null parts are
        // left out.
        private fun buildMessage(file: File, other: File?, reason: String?): String {
            return StringBuilder().apply {
                append(file)

                if (other != null) {
                    append(" -> ").append(other)
                }

                if (reason != null) {
                    append(": ").append(reason)
                }
            }.toString()
        }
    }
}
