package app.profile.install

import android.database.Cursor
import android.net.Uri

/** Queries a content provider through a held client; close() releases the client. */
interface ContentQueryWrapper {
    fun queryRows(uri: Uri?, projection: Array<String?>?, args: Array<String?>?): Cursor?
    fun close()
}
