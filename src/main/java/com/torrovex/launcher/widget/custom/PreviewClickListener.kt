package com.torrovex.launcher.widget.custom

import android.view.View
import com.lib.request.PrefUtils
import com.lib.request.Request

/**
 * A style picked in the parallax clock sheet: its archive is fetched into the style's widget
 * folder, then (PreviewDownloadCallback) the clock takes the style and the sheet closes.
 */
class PreviewClickListener(
    private val progress: View,
    private val bean: SamsungClockWidgetBean,
    private val fragment: SamsungClockWidgetBottomDialogFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        progress.visibility = View.VISIBLE
        Request.downloadResource(
            v.context,
            bean.previewUrl ?: "",
            PrefUtils.widgetFile(v.context, "parallax_clock", bean.name),
            SamsungClockWidgetBottomDialogFragment.PreviewDownloadCallback(progress, bean, fragment)
        )
    }
}
