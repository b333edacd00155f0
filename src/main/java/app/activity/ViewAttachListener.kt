package app.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Job

/** Cancels a row's icon rendering [job] when the row's view leaves the window. */
class ViewAttachListener(val job: Job, val holder: RecyclerView.ViewHolder) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
    }

    override fun onViewDetachedFromWindow(v: View) {
        job.cancel()
        v.removeOnAttachStateChangeListener(this)
    }
}
