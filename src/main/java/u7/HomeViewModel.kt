package u7

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galnerel.edit.studio.HomeActivity
import com.galnerel.edit.studio.bean.IconConfig
import app.iconconfig.IconConfigStore

/**
 * The icon studio home's list: the built-in packs (HomeActivity.iconPackNames, previews in assets)
 * followed by every saved config under icon_studio/configs (IconConfigStore), oldest first.
 */
class HomeViewModel(application: Application) : AndroidViewModel(application) {
    private val configs = MutableLiveData<List<IconConfig>>(emptyList())
    val iconConfigLiveData: LiveData<List<IconConfig>> = configs

    fun loadIconPacks() {
        val list = ArrayList<IconConfig>()
        HomeActivity.iconPackNames.forEach { list.add(IconConfig(it)) }
        val context = getApplication<Application>()
        IconConfigStore.listIconConfigs(context)
            .filter { it.title !in HomeActivity.iconPackNames }
            .forEach { saved ->
                // configs.json gives the pack's look; the folder name stays its title.
                list.add(IconConfigStore.getIconConfig(context, saved.title).also { it.title = saved.title })
            }
        configs.postValue(list)
    }
}
