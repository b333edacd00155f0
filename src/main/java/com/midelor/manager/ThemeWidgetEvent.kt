package com.midelor.manager

/** An event of a theme's widgets, posted to the widgets that listen for their theme's changes. */
open class ThemeWidgetEvent
