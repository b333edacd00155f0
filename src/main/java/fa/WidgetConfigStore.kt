package fa

import android.content.Context

/** The layer config (JSON) a free-style widget is built from, kept per widget id. */
object WidgetConfigStore {
    private const val PREFS = "widget_cfg_pref_name"

    @JvmStatic
    fun saveConfig(context: Context, widgetId: Int, json: String) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("free_style_cfg_$widgetId", json).apply()
    }

    @JvmStatic
    fun getConfig(context: Context, widgetId: Int): String? =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("free_style_cfg_$widgetId", null)
}
