package lazyload

import app.iconpack.IconPackManager
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow

/** The pages' repository: the same icon pack manager flow as the editor's. */
class PageLazyInit(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    () -> MutableStateFlow<IconPackManager> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): MutableStateFlow<IconPackManager> =
        activity.iconPackManagerLazy.value as MutableStateFlow<IconPackManager>
}
