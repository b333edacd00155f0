package fa

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader

/**
 * A texture laid over a shape: the drawable "texture_<name>" of the app, tiled. Without such a
 * drawable the shape keeps its own look.
 */
class TextureStyle(context: Context) {
    var paint: Paint? = null
        private set

    fun loadTexture(context: Context, name: String) {
        val id = context.resources.getIdentifier("texture_$name", "drawable", context.packageName)
        val bitmap = if (id != 0) BitmapFactory.decodeResource(context.resources, id) else null
        paint = bitmap?.let {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                shader = BitmapShader(it, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            }
        }
    }
}
