package iconpack.widget

import androidx.appcompat.app.AppCompatActivity

/** Runs once a theme's widget is unpacked: IconPackComposeUtils.resultLiveData gets "type/name". */
internal class WidgetApplyCallback(
    private val activity: AppCompatActivity,
    private val widgetType: String,
    private val widgetName: String,
    private val url: String
) : () -> Unit {
    override fun invoke() {
        IconPackComposeUtils.resultLiveData.postValue("$widgetType/$widgetName")
    }
}
