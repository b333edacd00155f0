package app.iconpack

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.iconconfig.IconConfigStore
import app.util.ListUtils
import com.galnerel.edit.studio.bean.IconConfig
import com.torrovex.launcher.IconCache
import com.torrovex.launcher.LauncherAppState

/**
 * The launcher's side of "apply_icon_pack" (sent by the icon editor and the style picker with the
 * pack's name in "extra_icon_pack"): records the pack as "theme_icon_pack" and has the launcher load
 * its icons again, drawn as the pack's config (icon_studio/configs/<name>/configs.json) says.
 * "Default" or no name goes back to the apps' own icons.
 */
class IconPackReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val name = intent.getStringExtra("extra_icon_pack").orEmpty()
        ListUtils.getPrefs(context).edit().putString("theme_icon_pack", name).apply()
        forgetConfig()
        IconCache.updateIcons(context, LauncherAppState.getInstance(context).iconCache)
    }

    companion object {
        private var cachedName: String? = null
        private var cachedConfig: IconConfig? = null
        private var manager: IconPackManager? = null

        @Synchronized
        private fun forgetConfig() {
            cachedName = null
        }

        /** The config of the applied pack, or null when the apps' own icons are used. */
        @JvmStatic
        @Synchronized
        fun appliedConfig(context: Context): IconConfig? {
            val name = ListUtils.getPrefs(context).getString("theme_icon_pack", "").orEmpty()
            if (name != cachedName) {
                cachedName = name
                cachedConfig = if (name == "Default" || !IconConfigStore.hasConfig(context, name)) null
                else runCatching { IconConfigStore.getIconConfig(context, name) }.getOrNull()
            }
            return cachedConfig
        }

        /** [icon] of [component] as the applied pack draws it; [icon] itself when no pack is applied. */
        @JvmStatic
        @Synchronized
        fun themedIcon(context: Context, component: ComponentName, icon: Drawable): Drawable {
            val config = appliedConfig(context) ?: return icon
            val renderer = manager ?: IconPackManager(context.applicationContext).also { manager = it }
            return BitmapDrawable(context.resources, renderer.renderIcon(context, icon, component, false, config, emptyList<Any>()))
        }
    }
}
