package com.torrovex.launcher.widget.custom.freestyle

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import da.FreeStyleWidgetView

/**
 * The place in a clock layout (freestyle_view) that holds the free-style widget of the clock's
 * widget id.
 */
class FreeStyleWrapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var freeStyleWidgetView: FreeStyleWidgetView? = null
        private set

    fun setAppWidget(id: Int) {
        if (freeStyleWidgetView?.widgetId == id) {
            return
        }
        removeAllViews()
        val view = FreeStyleWidgetView(context, id)
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        freeStyleWidgetView = view
    }
}
