/*
 * Renders an SVG document, loaded from a file or stream, into an offscreen bitmap the size of the
 * view, and draws that bitmap itself instead of relying on the image drawable. Loading parses the
 * data into svgDocument and calls renderSvg right away. renderSvg does nothing until the view has
 * a non-zero size, and onSizeChanged renders again on every size change, so a document loaded
 * before layout still appears. An optional tintColor recolours the shapes, first through document
 * CSS reached by reflection and otherwise through a color filter on the paint that onDraw uses.
 * Detaching from the window drops the document and frees the bitmap, so a new load is needed
 * afterwards.
 */
package com.welrovan.cmnwidgetsdk.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.Log

import androidx.appcompat.widget.AppCompatImageView

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import java.io.FileInputStream

import kotlin.math.min

class ShapeSvgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :  AppCompatImageView (context, attrs, defStyleAttr) {

    /**
     * Parsed document. It is null until a load succeeds, and again after a failed load or a
     * detach, which stops onSizeChanged from rendering again.
     */
    private var svgDocument: SVG? = null
    /**
     * Last rendered bitmap, sized to the view at render time. When present, onDraw paints it in
     * place of the ImageView drawable, and it is recycled on detach.
     */
    private var cachedBitmap: Bitmap? = null
    private val matrix = Matrix()
    /**
     * Shared by renderSvg, which sets or clears its color filter, and onDraw, which draws the
     * cached bitmap with it.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * ARGB tint, where TRANSPARENT means no tint. It is read only inside renderSvg, so a change
     * shows only after renderSvg runs again.
     */
    var tintColor: Int = android.graphics.Color.TRANSPARENT
    /**
     * Fixed mode that picks the destination rectangle in onDraw.
     */
    private val scaleType = ScaleType.FIT_CENTER

    init {
        paint.isAntiAlias = true
        // Smooths the bitmap when drawBitmap scales it into the destination rectangle.
        paint.isFilterBitmap = true
    }

    /**
     * Opens the file and hands the stream to loadSvgFromStream, and use closes the stream
     * afterwards even if loading throws. Failures such as a missing file are logged and swallowed,
     * and the previous document stays in place.
     */
    fun loadSvgFromFile(file: java.io.File) {
        try {
            java.io.FileInputStream(file).use { inputStream ->
                loadSvgFromStream(inputStream)

                file.absolutePath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ShapeSvgView", "loadSvgFromFile failed: ${e.message}")
        }
    }

   /**
    * Parses the whole stream into svgDocument and renders it at the current size. Any failure is
    * logged and clears svgDocument, so the next size change renders nothing. The caller keeps
    * ownership of the stream.
    */
   fun loadSvgFromStream(inputStream: FileInputStream) {
        try {
            svgDocument = SVG.getFromInputStream(inputStream);
            renderSvg()
        } catch (e: SVGParseException) {
            e.printStackTrace()
            Log.e("ShapeSvgView", "loadSvgFromStream failed: ${e.message}")
            svgDocument = null
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("ShapeSvgView", "loadSvgFromStream failed: ${e.message}")
            svgDocument = null
        }
    }

    /**
     * Rebuilds cachedBitmap from svgDocument at the view's current size. It returns early when
     * there is no document or when width or height is zero, as before the first layout. Otherwise
     * it sizes the document, chooses the tint, renders, and then publishes the bitmap, in that
     * order.
     */
    fun renderSvg() {
        val svg = svgDocument ?: return
        if (width <= 0 || height <= 0) return

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)

        // Sets the document size to the view size so the rendering targets the whole bitmap.
        svg.setDocumentWidth(width.toFloat())
        svg.setDocumentHeight(height.toFloat())
        // Cleared first so a filter from an earlier render does not carry over when this render
        // tints by CSS or not at all.
        paint.colorFilter = null

        if (tintColor != android.graphics.Color.TRANSPARENT) {
            try {
                // Splits the tint into channels for CSS, and alpha becomes a 0..1 fraction: for
                // example 0x80 gives 128 / 255.0, about 0.502.
                val alpha = android.graphics.Color.alpha(tintColor)
                val red = android.graphics.Color.red(tintColor)
                val green = android.graphics.Color.green(tintColor)
                val blue = android.graphics.Color.blue(tintColor)

                // A single rule for every element sets both fill and stroke. It is marked
                // !important so it outranks the document's own style declarations.
                val cssString = """
                            * {
                                fill: rgba($red, $green, $blue, ${alpha / 255.0}) !important;
                                stroke: rgba($red, $green, $blue, ${alpha / 255.0}) !important;
                            }
                        """.trimIndent()

                // Tint through the document CSS when the SVG class supports it, otherwise fill with a color filter
                try {
                    // Looked up by reflection, so the code still runs when the SVG class has no
                    // such method. The next attempt uses a public documentCSS field instead.
                    val setDocumentCssMethod = svg.javaClass.getMethod("setDocumentCSS", String::class.java)
                    setDocumentCssMethod.invoke(svg, cssString)
                } catch (e: NoSuchMethodException) {

                    try {
                        val documentCssField = svg.javaClass.getField("documentCSS")
                        documentCssField.set(svg, cssString)
                    } catch (e2: NoSuchFieldException) {
                        Log.e("ShapeSvgView", "documentCSS not available, using color filter instead")

                        // The tint is applied by the paint that onDraw uses for the bitmap.
                        paint.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                    }
                }
            } catch (e: Exception) {
                // Any other failure while tinting by CSS, such as an error thrown by the invoked
                // method, falls back to a SRC_IN filter on both the ImageView and the paint.
                Log.e("ShapeSvgView", "Failed to set SVG color via CSS: ${e.message}")


                setColorFilter(PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN))
                paint.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            }
        } else {

            // With no tint, this removes any ImageView color filter left from an earlier fallback.
            clearColorFilter()
        }


        // Draws the document into the bitmap. A CSS tint applies here, while a paint filter
        // applies later, in onDraw.
        svg.renderToCanvas(canvas);

        // Kept for onDraw. setImageBitmap also sets the bitmap as the ImageView drawable, which
        // triggers a redraw.
        cachedBitmap = bitmap
        setImageBitmap(bitmap)

    }


    /**
     * Releases everything tied to the rendered document: the document, the bitmap (recycled, so it
     * must not be drawn again), the drawable and any filter.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        svgDocument = null
        cachedBitmap?.recycle()
        cachedBitmap = null
        setImageDrawable(null)
        clearColorFilter()

    }




    /**
     * Draws cachedBitmap with the shared paint, mapping its full area onto a rectangle chosen by
     * scaleType. Without a bitmap it falls back to normal ImageView drawing.
     */
    override fun onDraw(canvas: android.graphics.Canvas) {
        if (cachedBitmap != null) {

            val bitmapRect = android.graphics.Rect(0, 0, cachedBitmap!!.width, cachedBitmap!!.height)
            val bitmapWidth = bitmapRect.width().toFloat()
            val bitmapHeight = bitmapRect.height().toFloat()
            val viewWidth = this.width.toFloat()
            val viewHeight = this.height.toFloat()


            val dstRect = when {

                // Keeps the scale divisions below from dividing by zero: a zero-sized bitmap is
                // stretched over the whole view.
                bitmapWidth <= 0 || bitmapHeight <= 0 -> {

                    android.graphics.Rect(0, 0, width, height)
                }

                scaleType == ScaleType.CENTER -> {
                    val left = (viewWidth - bitmapWidth) / 2
                    val top = (viewHeight - bitmapHeight) / 2
                    android.graphics.Rect(left.toInt(), top.toInt(),
                        (left + bitmapWidth).toInt(), (top + bitmapHeight).toInt())
                }

                scaleType == ScaleType.CENTER_CROP -> {
                    val scaleX = viewWidth / bitmapWidth
                    val scaleY = viewHeight / bitmapHeight
                    val scale2 = maxOf(scaleX, scaleY)

                    val scaledWidth = bitmapWidth * scale2
                    val scaledHeight = bitmapHeight * scale2
                    val left = (viewWidth - scaledWidth) / 2
                    val top = (viewHeight - scaledHeight) / 2
                    android.graphics.Rect(left.toInt(), top.toInt(),
                        (left + scaledWidth).toInt(), (top + scaledHeight).toInt())
                }

                scaleType == ScaleType.CENTER_INSIDE -> {
                    val scaleX = viewWidth / bitmapWidth
                    val scaleY = viewHeight / bitmapHeight
                    val scale2 = min(scaleX, scaleY)

                    val scaledWidth = bitmapWidth * scale2
                    val scaledHeight = bitmapHeight * scale2
                    val left = (viewWidth - scaledWidth) / 2
                    val top = (viewHeight - scaledHeight) / 2
                    android.graphics.Rect(left.toInt(), top.toInt(),
                        (left + scaledWidth).toInt(), (top + scaledHeight).toInt())
                }

                // Uses the largest uniform scale that fits both sides, then centres the result.
                // For example, a 200x100 bitmap in a 300x300 view gives scales of 1.5 and 3, so
                // 1.5 is used. The image becomes 300x150 at left 0, top 75, which is Rect(0, 75,
                // 300, 225).
                scaleType == ScaleType.FIT_CENTER -> {
                    val scaleX = viewWidth / bitmapWidth
                    val scaleY = viewHeight / bitmapHeight
                    val scale2 = min(scaleX, scaleY)

                    val scaledWidth = bitmapWidth * scale2
                    val scaledHeight = bitmapHeight * scale2
                    val left = (viewWidth - scaledWidth) / 2
                    val top = (viewHeight - scaledHeight) / 2
                    android.graphics.Rect(left.toInt(), top.toInt(),
                        (left + scaledWidth).toInt(), (top + scaledHeight).toInt())
                }

                scaleType == ScaleType.FIT_START -> {
                    val scaleX = viewWidth / bitmapWidth
                    val scaleY = viewHeight / bitmapHeight
                    val scale2 = min(scaleX, scaleY)
                    android.graphics.Rect(0, 0, (bitmapWidth * scale2).toInt(), (bitmapHeight * scale2).toInt())
                }

                scaleType == ScaleType.FIT_END -> {
                    val scaleX = viewWidth / bitmapWidth
                    val scaleY = viewHeight / bitmapHeight
                    val scale2 = min(scaleX, scaleY)

                    val scaledWidth = bitmapWidth * scale2
                    val scaledHeight = bitmapHeight * scale2
                    val left = viewWidth - scaledWidth
                    val top = viewHeight - scaledHeight
                    android.graphics.Rect(left.toInt(), top.toInt(),
                        (left + scaledWidth).toInt(), (top + scaledHeight).toInt())
                }

                scaleType == ScaleType.FIT_XY -> {
                    android.graphics.Rect(0, 0, width, height)
                }

                else -> {
                    android.graphics.Rect(0, 0, width, height)
                }
            }

            // The paint's color filter, set in renderSvg for the fallback tint, takes effect here.
            canvas.drawBitmap(cachedBitmap!!, bitmapRect, dstRect, paint)
        } else {

            super.onDraw(canvas)
        }
    }

    /**
     * Renders again at the new size whenever a document is loaded. This is where a document loaded
     * before layout is drawn for the first time.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (svgDocument != null) {
            renderSvg()
        }
    }


}
