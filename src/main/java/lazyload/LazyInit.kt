package lazyload

import app.iconpack.IconPackManager
import com.galnerel.edit.studio.MainActivity
import kotlinx.coroutines.flow.MutableStateFlow

/** Makes the editor's icon pack manager (the renderer), held in a state flow. */
class LazyInit(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") kind: Int) :
    () -> MutableStateFlow<IconPackManager> {
    override fun invoke(): MutableStateFlow<IconPackManager> = MutableStateFlow(IconPackManager(activity))
}
