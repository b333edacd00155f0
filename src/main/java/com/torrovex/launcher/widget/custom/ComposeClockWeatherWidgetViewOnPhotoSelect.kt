/*
 * Turns a picked photo into the widget's framed picture. The photo is decoded, scaled and centred,
 * cut out with a mask and covered by an overlay image. The result is saved as a PNG in the
 * external cache and recorded as this widget's photo, then shown on the main thread. Any exception
 * along the way is caught and logged instead of thrown.
 */
package com.torrovex.launcher.widget.custom

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.util.Log
import com.welrovan.oreo.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun ComposeClockWeatherWidgetView.onPhotoSelect(uri: Uri) {
    kotlin.runCatching {
        val input = context.contentResolver.openFileDescriptor(uri, "r")

        val bitmap = BitmapFactory.decodeFileDescriptor(input?.fileDescriptor, null, BitmapFactory.Options())
        input?.close()
        val mask = BitmapFactory.decodeResource(context.resources, R.drawable.compose_red_love_photo_mask)
        val upon = BitmapFactory.decodeResource(context.resources, R.drawable.compose_red_love_photo_upon_1)

        // Scale the photo so its shorter side matches the mask width, then centre it under the overlay
        val mask_scale = mask.width.toFloat() / (if (bitmap.width > bitmap.height) bitmap.height else bitmap.width)
        val upon_bitmap_width = upon.width
        val upon_bitmap_height = upon.height
        val photo_bitmap_width = bitmap.width
        val photo_bitmap_height = bitmap.height

        val scale_photo_bitmap_width = photo_bitmap_width * mask_scale
        val scale_photo_bitmap_height = photo_bitmap_height * mask_scale

        // Example: a 1000x500 photo and a 400-wide mask give a scale of 0.8, so the photo becomes
        // 800x400. With a 400x400 overlay the offsets are 400 and 0, so the photo shifts 200 left
        // and is centred on the overlay.
        val offset_photo_bitmap_width = scale_photo_bitmap_width - upon_bitmap_width
        val offset_photo_bitmap_height = scale_photo_bitmap_height - upon_bitmap_height

        val matrix = Matrix()
        matrix.setScale(mask_scale, mask_scale)
        matrix.postTranslate(-(offset_photo_bitmap_width / 2), -(offset_photo_bitmap_height / 2))

        val output = Bitmap.createBitmap(upon.width, upon.height, Bitmap.Config.ARGB_8888)

        val canvas = Canvas(output)

        val dstPaint = Paint()

        // Matching the output's density keeps drawBitmap from rescaling the sources, so only the
        // matrix sets the photo's size.
        bitmap.density = output.density
        canvas.drawBitmap(bitmap, matrix, dstPaint)

        // DST_OUT erases the photo wherever the mask is opaque, so only the area under the mask's
        // transparent pixels stays visible.
        dstPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        mask.density = output.density
        canvas.drawBitmap(mask, 0f, 0f, dstPaint)
        dstPaint.xfermode = null

        upon.density = output.density
        canvas.drawBitmap(upon, 0f, 0f, dstPaint)

        val out_file = File(context.externalCacheDir, "${System.currentTimeMillis()}.png")
        saveBitmap(out_file.absolutePath, output, Bitmap.CompressFormat.PNG)
        // The old photo is removed before the new file is registered for the same widget id.
        WidgetConfigUtils.removeWidgetPhoto(context, this@onPhotoSelect.widgetId)
        WidgetConfigUtils.setWidgetPhoto(context, this@onPhotoSelect.widgetId, out_file)
        withContext(Dispatchers.Main) {
            updatePhotoView(this@onPhotoSelect, output)
        }
    }.apply { onFailure { e -> Log.e(TAG, "onPhotoSelect: fail ", e) } }
}
