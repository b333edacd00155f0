/*
 * Wraps a WidgetApplyInfo as a ThemeWidgetEvent.
 */
package live

import com.midelor.manager.ThemeWidgetEvent
import com.midelor.manager.WidgetApplyInfo

data class WidgetApply(val widgetInfo: WidgetApplyInfo) : ThemeWidgetEvent()
