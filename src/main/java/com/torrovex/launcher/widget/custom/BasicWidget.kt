/*
 * Base frame for custom widgets. setAppWidget stores the id, clears the parent's padding, then
 * reads the stored type from shared preferences and passes it to updateType. Both updateType and
 * updateAppWidgetSize are empty hooks for subclasses to override.
 */
package com.torrovex.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

open class BasicWidget : FrameLayout {

    var widgetId:Int = 0

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    open fun setAppWidget(id:Int){
        this.widgetId = id
        applyPadding()

        // A missing key yields an empty string, so updateType receives that rather than null.
        val widgetType = ColorWidgetBeanCompanion.getWidgetType(context, id)
        updateType(widgetType)

        // stored widget color
        val color = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getInt("pref_widget_color$id", 0)

        var has = false
        for (item in WidgetConfigUtils.colorArray){
            val cc = item[0]
            if (cc == color) {
                has = true
                break
            }
        }
        if (!has) {
            val fallback = WidgetConfigUtils.colorArray.get(1)
        }
    }

    open fun updateType(type:String?){

    }

    private fun applyPadding() {
        // The nullable cast means a widget with no parent skips the padding reset.
        val parentView = parent as ViewGroup?
        parentView?.setPadding(0, 0, 0, 0)
    }

    open fun updateAppWidgetSize(newOps: Any?, minWidth: Int, minHeight:Int, maxWidth: Int, maxHeight:Int) {

    }
}
