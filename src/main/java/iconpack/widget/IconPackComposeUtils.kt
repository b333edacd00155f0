/*
 * Reads a theme's icon_color_adapter.json and handles each widget entry listed under widget_cfgs.
 * If the entry's archive already exists, it is applied at once. If not, an http url is downloaded
 * with the apply callback wrapped for completion, and a relative path inside the theme folder is
 * copied on a background task. Entries matching none of these cases are left alone.
 */
package iconpack.widget

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import app.holder2.ObjectHolder
import logging.AppLoggerHolder
import app.util.AsyncTaskRunner
import com.android.customization.picker.data.bean.WidgetApplyInfo
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.PrefUtils
import com.lib.request.Request
import org.json.JSONObject
import java.io.File

internal object IconPackComposeUtils {
    private const val TAG = "IconPackComposeUtils"
    val resultLiveData: MutableLiveData<Any> = MutableLiveData()

    @JvmStatic
    fun checkWidgetZip(context: AppCompatActivity, themePath: String, themeName: String) {
        val themeDir = File(themePath, themeName)
        val widgetsJson = File(themeDir, "icon_color_adapter.json")
        AppLoggerHolder.logger.setThreadTag(TAG); ObjectHolder.logDebug()
        if (widgetsJson.exists()) {
            // Reading and parsing happen outside the try, so an unreadable file or malformed JSON
            // throws out of this method.
            val content = widgetsJson.readText(Charsets.UTF_8)
            val json = JSONObject(content)
            AppLoggerHolder.logger.setThreadTag(TAG); ObjectHolder.logDebug()
            val widgetCfgs = json.optString("widget_cfgs")
            // Any exception in this block, such as one from a missing or malformed widget_cfgs
            // value, ends the loop and is only logged, so entries after the failing one are not
            // processed.
            try {
                val type = object : TypeToken<List<WidgetApplyInfo?>?>() {}.type
                val applyInfos = Gson().fromJson<List<WidgetApplyInfo>>(widgetCfgs, type)
                var index = 0
                val N = applyInfos.size
                while (index < N) {
                    val info = applyInfos[index]
                    AppLoggerHolder.logger.setThreadTag(TAG)
                    ObjectHolder.logDebug()
                    val widgetType = info.widgetType
                    val widgetFileName = info.widgetName
                    val url = info.download_url
                    AppLoggerHolder.logger.setThreadTag(TAG)
                    ObjectHolder.logDebug()
                    val targetFile = PrefUtils.widgetFile(context, widgetType, widgetFileName)
                    val callback = WidgetApplyCallback(
                            context,
                            widgetType,
                            widgetFileName, url)
                    // Missing widgets are downloaded from a remote url or copied from the theme folder
                    if (!targetFile.exists()) {
                        // The prefix test is case-sensitive, so only urls starting with lowercase
                        // http are downloaded; anything else is treated as a path within the theme
                        // folder.
                        if (url.startsWith("http", false)) {
                            AppLoggerHolder.logger.setThreadTag(TAG)
                            ObjectHolder.logDebug()
                            val download = WidgetDownloadCallback(callback)
                            Request.downloadRes(context, url, targetFile, download)
                        } else if (isInsideDir(themeDir, File(themeDir, url)) && File(themeDir, url).exists()) {
                            AppLoggerHolder.logger.setThreadTag(TAG)
                            ObjectHolder.logDebug()
                            AsyncTaskRunner.execute(
                                CopyWidgetTask(
                                    context,
                                    widgetType,
                                    url,
                                    themeDir,
                                    targetFile,
                                    callback))
                        }
                    } else {
                        AppLoggerHolder.logger.setThreadTag(TAG)
                        ObjectHolder.logDebug()
                        callback.invoke()
                    }
                    index++
                }
            } catch (e: Exception) {
                AppLoggerHolder.logger.setThreadTag(TAG)
                ObjectHolder.logError()
            }
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before comparison. The added
     * separator stops a sibling such as /t/theme2 from matching the base /t/theme. The base itself
     * is rejected, because its own path lacks the trailing separator.
     */
    private fun isInsideDir(base: File, child: File): Boolean {
        val basePath = base.canonicalPath
        val childPath = child.canonicalPath
        val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
        return childPath.startsWith(prefix)
    }
}
