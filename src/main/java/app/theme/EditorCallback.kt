/*
 * Routes several unrelated callbacks to one target object, with kind choosing the branch where a
 * callback serves more than one target type. Each method casts target to the type it needs, so an
 * instance only works for the callbacks its creator wires it to. The theme and wallpaper tab
 * fragments create it with kind 1 and 2 as their first tab's click handler, and onComplete then
 * returns them to page 0.
 */
package app.theme

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.widget.AppCompatEditText
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.dispatch2.OnCompleteListener
import app.jalrovik.ui.DecorationConfigFragment
import app.jalrovik.ui.GlossyConfigFragment
import app.options.LoadCallback
import app.sheet.BottomSheetHolder
import app.slider.ValueChangeListener
import com.android.customization.model.iconback.IconBackOption
import com.welrovan.editlib.EditInfoActivity
import com.welrovan.oreo.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EditorCallback(private val target: Any, private val kind: Int) : OnCompleteListener,
    ActivityResultCallback<Any?>, ValueChangeListener, LoadCallback {

    /**
     * When read permission is granted, it is requested first and the original content info is put
     * into a copy of the extras, so the caller's bundle is left unchanged. The URI is then wrapped
     * in a one-item ClipData and offered to the target edit text. performReceiveContent returns
     * whatever part was not consumed.
     */
    fun commitContent(content: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        var opts = opts

        if (Build.VERSION.SDK_INT >= 25) {
            // flag 1: the receiver is granted read permission on the content URI
            if ((flags and 1) != 0) {
                // If requestPermission() throws, nothing is inserted and the commit reports false.
                try {
                    content.requestPermission()
                } catch (e: Exception) {
                    // return false if failed
                    return false
                }

                val inputContentInfoCompatObject = content.unwrap()
                opts = if (opts == null) Bundle() else Bundle(opts)
                opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoCompatObject as Parcelable?)
            }
        }

        val clip = ClipData(content.description, ClipData.Item(content.contentUri))
        val builder = ContentInfoCompat.Builder(clip, 2)

        builder.setLinkUri(content.linkUri)
        builder.setExtras(opts)
        // Returns true only when performReceiveContent gives back null.
        return ViewCompat.performReceiveContent(target as AppCompatEditText, builder.build()) == null
    }

    /**
     * Refills the holder's existing list in place instead of replacing it, then selects the first
     * option; an empty result leaves the old selection as it was.
     */
    override fun setOptions(options: MutableList<IconBackOption>) {
        val h = target as BottomSheetHolder

        val list = h.options
        list.clear()
        list.addAll(options)
        if (list.size > 0) h.selectedOption = list[0] as IconBackOption
        if (h.adapter != null) h.adapter!!.notifyDataSetChanged()
    }

    /**
     * Maps raw slider values to model units, for example angle 180 gives 0, decoration scale 50
     * gives 1.0, offset 100 gives 0.5 and glossy radius 200 gives 1.0; unknown keys change
     * nothing.
     */
    override fun onValueChanged(type: String, value: Float) {
        when (kind) {
            5 -> {
                val h = target as DecorationConfigFragment
                when (type) {
                    "angle" -> h.decoration.rotation = value - 180
                    "scale" -> h.decoration.scale = (value + 50F) / 100F
                    "opacity" -> h.decoration.opacity = value
                    "vertical_dist" -> h.decoration.offset.dy = (value - 50F) / 100F
                    "horizon_dist" -> h.decoration.offset.dx = (value - 50F) / 100F
                }

                val rotation = h.decoration.rotation
                val scale = h.decoration.scale
                val opacity = h.decoration.opacity

                h.decorationListAdapter.notifyDataSetChanged()
            }

            else -> {
                val h = target as GlossyConfigFragment
                when (type) {
                    "angle" -> h.glossy.angle = value - 180
                    "radius" -> h.glossy.radius = (value - 100F) / 100F
                    "opacity" -> h.glossy.opacity = value
                }

                val angle = h.glossy.angle
                val radius = h.glossy.radius
                val opacity = h.glossy.opacity
            }
        }
    }

    /**
     * A null URI does nothing beyond the cast; otherwise the output path is set and a square crop
     * activity is started with request code 16.
     */
    override fun onActivityResult(o: Any?) {
        val mUri = o as Uri?

        val h = target as EditInfoActivity

        mUri?.let { uri: Uri ->
            val format = SimpleDateFormat("yyyy-MM-ddHH-mm-ss", Locale.SIMPLIFIED_CHINESE)
            val dirPath = EditInfoActivity.getSaveDirPath()
            h.outputPath = "$dirPath/launcher_${format.format(Date())}.png"
            val file = File(dirPath)
            if (!file.exists()) file.mkdirs()

            val intent = Intent("com.android.camera.action.CROP")
            intent.setDataAndType(uri, "image/*")
            intent.putExtra("crop", "true")
            intent.putExtra("aspectX", 1) // crop area
            intent.putExtra("aspectY", 1)
            // getDimension gives pixels, truncated here, so the crop output matches this device's
            // app icon size.
            val size = h.resources.getDimension(R.dimen.app_icon_size).toInt()
            intent.putExtra("outputX", size) // output size
            intent.putExtra("outputY", size)
            intent.putExtra("scale", true)
            intent.putExtra("outputFormat", "PNG")
            intent.putExtra("return-data", true)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            h.pickedUri = uri

            // If no activity handles the crop action, the exception is only printed, while
            // outputPath and pickedUri stay set.
            try {
                h.startActivityForResult(intent, 16)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onComplete() {
        when (kind) {
            0 -> (target as ThemeTabsFragment).selectTab(1)
            1 -> (target as ThemeTabFragment).selectPage(0)
            else -> (target as WallpaperTabFragment).selectPage(0)
        }
    }

    /**
     * Null errors are dropped; others are logged with their stack trace and not rethrown.
     */
    override fun onError(e: Throwable?) {
        if (e != null) Log.e("OptionsFecthedListener", "Error loading options", e)
    }
}
