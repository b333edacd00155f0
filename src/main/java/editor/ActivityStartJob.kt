package editor

import android.content.Intent
import app.model.AppItem
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.MainActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import paths.IconStudioPaths
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The editor's start: loads the config named by configTitle (a saved one from configs/<title>, a
 * built-in one from assets <title>/configs.json, else a new one of that title), hands it to the pages,
 * and lists the installed apps the preview cycles through. Until a pack has been saved, custom icons
 * and apply stay blocked.
 */
class ActivityStartJob(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val title = activity.configTitle
        val (config, saved) = withContext(Dispatchers.IO) { load(title) }
        val apps = withContext(Dispatchers.IO) { apps() }
        activity.customIconBlocked = !saved
        activity.iconConfig = config
        activity.editorPagesState.value.forEach { it.iconConfig = config }
        activity.tabListState.value = listOf(activity.logoTabTitle, activity.backgroundTabTitle, activity.globalTabTitle)
        activity.iconConfigState.value = apps
        activity.currentConfigState.value = config
        activity.previewState.value = apps.firstOrNull()
    }

    private fun load(title: String): Pair<IconConfig, Boolean> {
        val file = File(IconStudioPaths.configPath(activity, title), "configs.json")
        if (title.isNotEmpty() && file.exists()) {
            runCatching { Gson().fromJson(file.readText(), IconConfig::class.java) }.getOrNull()?.let {
                it.title = title
                return it to true
            }
        }
        if (title in HomeActivity.iconPackNames) {
            runCatching {
                activity.assets.open("$title/configs.json").bufferedReader().use { Gson().fromJson(it, IconConfig::class.java) }
            }.getOrNull()?.let {
                it.title = title
                return it to false
            }
        }
        return IconConfig(title.ifEmpty { "IconPack" }) to false
    }

    private fun apps(): List<AppItem> {
        val pm = activity.packageManager
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        return pm.queryIntentActivities(intent, 0).mapIndexed { i, info ->
            AppItem(i.toLong(), info.loadIcon(pm), android.content.ComponentName(info.activityInfo.packageName, info.activityInfo.name))
        }
    }
}
