/*
 * Immutable record of a widget's type, name and download URL, kept from code shrinking by @Keep.
 */
package com.midelor.manager

import androidx.annotation.Keep

@Keep
data class WidgetApplyInfo(val widgetType: String, val widgetName: String, val downUrl: String)
