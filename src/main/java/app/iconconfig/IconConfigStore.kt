/*
 * Locates icon configurations stored under the app's external files directory and parses them with
 * Gson. Separately, it builds an emoji compatibility config from a system font provider. All
 * config paths start from getConfigsDir, and each config is a subfolder named after it; hasConfig
 * and getIconConfig look for configs.json inside that subfolder. listIconConfigs reads only folder
 * names, so file contents come from getIconConfig or loadIconConfigFile. The emoji method shares
 * no state with the rest.
 */
package app.iconconfig

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.util.Log
import androidx.coordinatorlayout.widget.g_2
import androidx.emoji2.text.FontRequestEmojiCompatConfig as EmojiConfig
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper_API28 as SignatureProvider28
import androidx.emoji2.text.DefaultEmojiCompatConfig.DefaultEmojiCompatConfigHelper as SignatureProvider
import androidx.core.provider.FontRequest
import util.ThemeUtils
import com.google.gson.Gson
import com.galnerel.edit.studio.bean.IconConfig
import filefilter.ConfigFileFilter
import paths.PathUtils
import text.PathBuilder
import java.io.File
import java.util.Arrays
import java.util.Collections

abstract class IconConfigStore {
    abstract fun getConfigs(): MutableList<IconConfig>?

    companion object {

        @JvmStatic
        fun hasConfig(context: Context, configName: String): Boolean {
            // An empty name returns false before any path is built.
            if (configName.isEmpty()) return false
            val configFile = PathBuilder.build(getConfigsDir(context), "/", configName, "/configs.json")
            return File(configFile).exists()
        }

        // Keeps the first LOAD_EMOJI_FONT content provider whose app has FLAG_SYSTEM and wraps its
        // authority, package and signing certificates in a FontRequest. Returns null when no such
        // provider is found or its package cannot be resolved.
        fun getEmojiFontConfig(context: Context): EmojiConfig? {
            val signatureProvider: SignatureProvider =
                if (Build.VERSION.SDK_INT >= 28) SignatureProvider28() else SignatureProvider()
            val pm: PackageManager = context.packageManager
            ThemeUtils.checkNotNull(pm, "Package manager required to locate emoji font provider")
            val fontProviderIntent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            // first provider that belongs to a system app
            var systemProvider: ProviderInfo? = null
            val resolveInfos = pm.queryIntentContentProviders(fontProviderIntent, 0)
            for (resolveInfo in resolveInfos) {
                val providerInfo: ProviderInfo = resolveInfo.providerInfo ?: continue
                val applicationInfo = providerInfo.applicationInfo
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    systemProvider = providerInfo
                    break
                }
            }

            val info = systemProvider
            val installedFontProvider: FontRequest? = if (info != null) {
                try {
                    val providerAuthority = info.authority
                    val providerPkgName = info.packageName
                    val signatures = signatureProvider.getSigningSignatures(pm, providerPkgName)
                    val certs = ArrayList<ByteArray>()
                    // All signatures go into one certificate set, so the FontRequest holds a
                    // single list containing every signing certificate.
                    for (signature in signatures) {
                        certs.add(signature.toByteArray())
                    }
                    FontRequest(
                        providerAuthority,
                        providerPkgName,
                        "emojicompat-emoji-font",
                        Collections.singletonList<List<ByteArray>>(certs)
                    )
                } catch (exception: PackageManager.NameNotFoundException) {
                    // A package that is missing at lookup time is logged and yields null instead
                    // of throwing.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", exception)
                    null
                }
            } else {
                null
            }
            return if (installedFontProvider != null) {
                EmojiConfig(context, installedFontProvider)
            } else null
        }

        @JvmStatic
        fun getConfigsDir(context: Context): String {
            // getExternalFilesDir(null) may return null when shared storage is unavailable; that
            // value is passed to PathUtils.concat unchanged.
            return PathUtils.concat(context.getExternalFilesDir(null)?.absolutePath, "/icon_studio/configs")
        }

        fun getIconConfig(context: Context, iconConfig: String): IconConfig {
            val conf = PathBuilder.build(getConfigsDir(context), "/", iconConfig, "/configs.json")
            // A missing configs.json or an empty name gives a default IconConfig() instead of
            // null.
            return if (hasConfig(context, iconConfig)) {
                Gson().fromJson(File(conf).readText(), IconConfig::class.java)
            } else IconConfig()
        }

        fun listIconConfigs(context: Context): List<IconConfig> {
            val rootLocation = getConfigsDir(context)

            val file = File(rootLocation)
            if (!file.exists() || !file.isDirectory) {
                return emptyList()
            }

            // Only entries accepted by ConfigFileFilter are kept; a null listFiles result and an
            // empty folder both give an empty list.
            val directories = file.listFiles(ConfigFileFilter())
            if (directories.isNullOrEmpty()) {
                return emptyList()
            }
            Arrays.sort(directories, g_2(8))
            val configsList: MutableList<IconConfig> = ArrayList<IconConfig>(directories.size)

            for (directory: File in directories) {
                // The folder name is the title the config was saved under.
                val icon_pkg_name =  directory.getName()
                // Each entry is built from the folder name alone; configs.json is not opened here.
                configsList.add(IconConfig(icon_pkg_name))
            }
            return configsList
        }

        fun loadIconConfigFile(context: Context, iconConfig: String, key: String): IconConfig? {
            // key names the file inside the config folder. For example, key "configs.json" reads
            // the same file getIconConfig reads, but a missing file gives null rather than a
            // default.
            val conf = getConfigsDir(context) + "/" + iconConfig + "/" + key
            return if (File(conf).exists()) {
                Gson().fromJson(File(conf).readText(), IconConfig::class.java)
            } else null
        }
    }

}
