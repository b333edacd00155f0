/*
 * Accepts names ending in png or jpg, ignoring case; type 0 also requires a regular file.
 */
package app.files

import java.io.File
import java.io.FileFilter

class ImageFileFilter(val type: Int) : FileFilter {
    override fun accept(pathname: File): Boolean {
        return when (type) {
            0 -> {
                pathname.isFile && (pathname.name.endsWith(".png", ignoreCase = true) || pathname.name.endsWith(".jpg", ignoreCase = true))
            }
            else -> {
                // A name with no dot yields an empty extension and is rejected.
                pathname.name.substringAfterLast('.', "").equals("png", ignoreCase = true) || pathname.name.substringAfterLast('.', "").equals("jpg", ignoreCase = true)
            }
        }
    }
}
