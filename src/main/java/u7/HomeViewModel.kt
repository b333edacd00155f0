package u7

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import com.google.gson.Gson
import java.io.File

/**
 * The icon studio home's list: the built-in packs (HomeActivity.iconPackNames, previews in assets)
 * followed by every saved config folder under icon_studio/configs, oldest first.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val configs = MutableLiveData<List<IconConfig>>(emptyList())
    val iconConfigLiveData: LiveData<List<IconConfig>> = configs

    fun loadIconPacks() {
        val list = ArrayList<IconConfig>()
        HomeActivity.iconPackNames.forEach { list.add(IconConfig(it)) }
        val dir = File("${getApplication<Application>().getExternalFilesDir(null)?.absolutePath}/icon_studio/configs")
        dir.listFiles { f -> f.isDirectory && f.name !in HomeActivity.iconPackNames }
            ?.sortedBy { it.lastModified() }
            ?.forEach { folder ->
                val json = File(folder, "configs.json")
                val config = runCatching { Gson().fromJson(json.readText(), IconConfig::class.java) }.getOrNull()
                    ?: IconConfig(folder.name)
                // The folder name is the title the editor saved it under.
                config.title = folder.name
                list.add(config)
            }
        configs.postValue(list)
    }
}
