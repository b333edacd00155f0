package app.theme2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.DownloadState

/**
 * Wallpaper store ViewModel: state of the wallpaper config fetch.
 */
class WallpaperViewModel : ViewModel() {

    val TAG = "WallpaperViewModel"

    val wallpaperConfigLiveData = MutableLiveData<DownloadState>()
}
