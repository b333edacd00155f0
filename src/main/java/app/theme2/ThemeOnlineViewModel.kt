package app.theme2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.download.DownloadState

/**
 * 在线主题管理 ViewModel
 * 负责配置拉取和主题下载管理
 */
class ThemeOnlineViewModel : ViewModel() {

    val TAG = "ThemeOnlineViewModel"

    // 配置拉取状态 LiveData
    val configLiveData = MutableLiveData<DownloadState>()

    // 主题下载状态 LiveData
    val themeLiveData = MutableLiveData<DownloadState>()

    /**
     * The same object as themeLiveData, so both names see every update.
     */
    val themeState: MutableLiveData<DownloadState> = themeLiveData
}
