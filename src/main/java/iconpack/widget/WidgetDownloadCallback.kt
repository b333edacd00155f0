package iconpack.widget

import com.lib.request.Request

/** A widget archive finished downloading (and unpacking): the widget is applied. */
internal class WidgetDownloadCallback(private val callback: WidgetApplyCallback) : Request.DownloadCallback {
    override fun onError() {
    }

    override fun onSuc() {
        callback.invoke()
    }

    override fun onProgress(index: Long, size: Long) {
    }
}
