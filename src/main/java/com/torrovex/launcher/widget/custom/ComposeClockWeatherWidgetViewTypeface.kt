/*
 * Loads a layer's font file from the resource folder, or returns null when loading fails.
 */
package com.torrovex.launcher.widget.custom

import android.graphics.Typeface
import java.io.File

internal fun loadTypeface(resParentFile: File, viewInfo: ViewInfo): Typeface? {
    return kotlin.runCatching {
        Typeface.createFromFile(File(resParentFile, viewInfo.text_font))
    }.getOrNull()
}
