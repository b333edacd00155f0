// Stand-in for the Coil 3 image loader (io.coil-kt.coil3:coil), which no registry here serves:
// only ImageView.load(path) { error(res) } as the icon picker calls it. It decodes a local file on
// a background thread and shows it, or the error drawable when the file can't be decoded.
package coil3

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import coil3.request.ImageRequest

fun ImageView.load(data: Any?, builder: ImageRequest.Builder.() -> Unit = {}) {
    val request = ImageRequest.Builder().apply(builder)
    val view = this
    view.tag = data
    Thread {
        val bitmap = data?.toString()?.let { BitmapFactory.decodeFile(it) }
        Handler(Looper.getMainLooper()).post {
            if (view.tag != data) return@post
            if (bitmap != null) view.setImageBitmap(bitmap)
            else if (request.errorRes != 0) view.setImageResource(request.errorRes)
        }
    }.start()
}
