/*
 * Renders a SIZE-square bitmap in layers, from bottom to top. First come decorations with bit
 * 0x100, then the background shape's shadow, fill, inner shadow and stroke. The logo is then drawn
 * into its own bitmap and laid down with its long shadow, shadow and blur before it and its stroke
 * after it. Texture and gloss follow, clipped to the shape, and decorations with bit 0x1 go last.
 * The parsed appfilter is cached per pack name in packName and map. renderIcon loads
 * config.iconPack first, so both the map and loadDrawable's fallback folder follow the last
 * rendered config.
 */
package app.iconpack

import android.content.ComponentName
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Xml
import app.graphics.DrawableUtils
import com.galnerel.edit.studio.bean.ColorInfo
import com.galnerel.edit.studio.bean.IconConfig
import com.galnerel.edit.studio.bean.Shadow
import com.welrovan.oreo.R
import org.xmlpull.v1.XmlPullParser
import paths.IconStudioPaths
import util.FileUtils
import java.io.File
import java.io.InputStream
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * The icon studio's renderer: draws an app icon as an IconConfig describes it (background shape with
 * fill, shadows and stroke; the logo, i.e. the app's icon or the pack's drawable for it, scaled,
 * rotated, tinted; decorations, texture and gloss over them), and knows the pack's appfilter
 * (component -> drawable names).
 */
class IconPackManager(private val context: Context) {
    /**
     * Null until the first load. iconMap then loads "Default".
     */
    private var packName: String? = null
    /**
     * Keeps the appfilter's order. It is empty when reading or parsing failed.
     */
    private var map: Map<String, List<String>> = emptyMap()

    /** component ("ComponentInfo{pkg/cls}") -> drawable names of the current pack. */
    fun iconMap(): Map<String, List<String>> {
        if (packName == null) {
            load("Default")
        }
        return map
    }

    fun getIconMap(): Map<String, List<String>> = iconMap()

    /** Reads the appfilter of pack [name]: its extracted folder's appfilter.xml, else the built-in one. */
    fun load(name: String) {
        // A repeated name is not read again, and a failed load still records the name, so it is
        // not retried either.
        if (name == packName) return
        val file = File(IconStudioPaths.iconPackPath(context, name), "appfilter.xml")
        // Any IO or parse error leaves an empty map, so every icon keeps the app's own drawable.
        map = runCatching {
            if (name != "Default" && file.exists()) file.inputStream().use { parse(it) }
            else context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack).use { parse(it) }
        }.getOrDefault(emptyMap())
        packName = name
    }

    private fun parse(input: InputStream): Map<String, List<String>> {
        val result = LinkedHashMap<String, MutableList<String>>()
        val parser = Xml.newPullParser()
        parser.setInput(input, null)
        // Only start tags named item count. Text, end tags and other elements are skipped.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType == XmlPullParser.START_TAG && parser.name == "item") {
                // An item missing either attribute is skipped.
                val component = parser.getAttributeValue(null, "component") ?: continue
                val drawable = parser.getAttributeValue(null, "drawable") ?: continue
                // Repeated components collect their drawables in file order, e.g. two items for
                // one component give ["a", "b"], and renderIcon tries "a" first.
                result.getOrPut(component) { ArrayList() }.add(drawable)
            }
        }
        return result
    }

    /** The drawable [name] of package [pkg], else a <name>.png of the current pack's folder. */
    fun loadDrawable(res: Resources, pkg: String, name: String, theme: Resources.Theme?): Drawable? {
        // getIdentifier returns 0 when there is no such drawable, which moves on to the file
        // lookup.
        val id = res.getIdentifier(name, "drawable", pkg)
        if (id != 0) {
            // A resource that exists but fails to load gives null, and the PNG file is not tried.
            return runCatching { res.getDrawable(id, theme) }.getOrNull()
        }
        // Falls back to the "Default" folder when no pack has been loaded yet.
        val file = File(IconStudioPaths.iconPackPath(context, packName ?: "Default"), "$name.png")
        if (file.exists()) {
            // decodeFile gives null for an undecodable file, which ends in the null return below.
            BitmapFactory.decodeFile(file.absolutePath)?.let { return BitmapDrawable(res, it) }
        }
        return null
    }

    fun createIconBitmap(ctx: Context, drawable: Drawable, component: ComponentName, preview: Boolean,
                         config: IconConfig, tabs: List<*>): Bitmap =
        renderIcon(ctx, drawable, component, preview, config, tabs)

    /**
     * Renders [drawable] (the app's own icon) for [component] as [config] says, at SIZE px. The pack
     * drawable the appfilter gives for the component replaces the app's icon as logo.
     */
    fun renderIcon(ctx: Context, drawable: Drawable, component: ComponentName, preview: Boolean,
                   config: IconConfig, tabs: List<*>): Bitmap {
        load(config.iconPack)
        // The key is ComponentName.toString. Pack drawables are looked up in this app's own
        // package, then in the pack folder, and the first name that loads wins. If none loads, the
        // app's icon is used.
        val logoDrawable = map[component.toString()]?.firstNotNullOfOrNull {
            loadDrawable(ctx.resources, ctx.packageName, it, null)
        } ?: drawable
        // Always the app's own icon, not the pack logo. SOURCE colours and averageColor read it.
        val source = DrawableUtils.toBitmap(drawable)
        val out = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        val bg = config.background
        // For example, bg.size 1 gives a path 172.8 px across, centred on 0,0.
        val shape = shapePath(bg.shape, SIZE * bg.size * 0.9f)
        val m = Matrix()
        m.postRotate(bg.rotation)
        // The shape is rotated about its centre while still at the origin, then moved. The offset
        // is a fraction of SIZE, so dx 0.1 places the centre at 96 + 19.2 = 115.2 px.
        m.postTranslate(SIZE / 2f + bg.offset.dx * SIZE, SIZE / 2f + bg.offset.dy * SIZE)
        shape.transform(m)

        decorations(ctx, canvas, config, 0x100)
        // Drawn before the fill, so the fill hides the shadow's middle and only the rim shows.
        if (bg.shadow.enabled) drawShadow(canvas, shape, bg.shadow, source)
        val fill = Paint(Paint.ANTI_ALIAS_FLAG)
        val bgFill = bg.fill
        if (bgFill != null) setFill(fill, bgFill, source) else fill.color = Color.WHITE
        canvas.drawPath(shape, fill)
        // Drawn after the fill, so it shades the fill's inner edge.
        if (bg.innerShadow.enabled) drawInnerShadow(canvas, shape, bg.innerShadow, source)
        if (bg.stroke.enabled) drawStroke(canvas, shape, bg.stroke.width, bg.stroke.fill, source)

        // the logo
        val logo = config.logo
        val logoSize = SIZE * logo.size
        // A separate full-size bitmap, so the tint, shadows, blur and stroke can all reuse the
        // logo's alpha.
        val logoBitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888)
        Canvas(logoBitmap).apply {
            save()
            translate(SIZE / 2f + logo.offset.dx * SIZE, SIZE / 2f + logo.offset.dy * SIZE)
            rotate(logo.rotation)
            // Bounds are centred on the translated, rotated origin. For example, logo.size 0.5
            // gives 96 px, so the bounds run from -48 to 48.
            logoDrawable.setBounds((-logoSize / 2).toInt(), (-logoSize / 2).toInt(), (logoSize / 2).toInt(), (logoSize / 2).toInt())
            logoDrawable.draw(this)
            // Restored before tinting, so the tint rectangle covers the whole bitmap and not a
            // rotated square.
            restore()
            if (logo.colors.isNotEmpty()) {
                val tint = Paint(Paint.ANTI_ALIAS_FLAG)
                setFill(tint, logo.colors[0], source)
                // SRC_IN keeps the tint only where the logo has pixels, replacing their colour but
                // keeping their alpha. Only the first colour is used.
                tint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                drawRect(0f, 0f, SIZE.toFloat(), SIZE.toFloat(), tint)
            }
        }
        if (logo.longShadow.enabled) {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            // Every copy becomes black with the logo's alpha.
            p.colorFilter = android.graphics.PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            // Opacity is a percentage mapped to 0..255, so 50 gives 127.
            p.alpha = (logo.longShadow.opacity * 2.55f).toInt().coerceIn(0, 255)
            val rad = Math.toRadians(logo.longShadow.angle.toDouble())
            // Each step moves 2 px along the angle. For example, radius 20 gives 10 copies
            // reaching 20 px, and any radius below 4 still gives one copy.
            val steps = (logo.longShadow.radius / 2).toInt().coerceAtLeast(1)
            // Clipped so the long shadow never leaves the background shape.
            canvas.save(); canvas.clipPath(shape)
            for (i in 1..steps) {
                canvas.drawBitmap(logoBitmap, (cos(rad) * i * 2).toFloat(), (sin(rad) * i * 2).toFloat(), p)
            }
            canvas.restore()
        }
        if (logo.shadow.enabled) drawBitmapShadow(canvas, logoBitmap, logo.shadow, source)
        if (logo.blur.enabled) {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            // The radius is size times 10 px, at least 1, since BlurMaskFilter rejects a radius of
            // 0.
            p.maskFilter = BlurMaskFilter((logo.blur.size * 10f).coerceAtLeast(1f), BlurMaskFilter.Blur.NORMAL)
            // extractAlpha gives a bitmap of alpha only, so it is drawn in the paint's default
            // black as a blurred silhouette.
            canvas.drawBitmap(logoBitmap.extractAlpha(), logo.blur.offsetX, logo.blur.offsetY, p)
        }
        // The logo goes above its own shadows and blur.
        canvas.drawBitmap(logoBitmap, 0f, 0f, null)
        if (logo.stroke.enabled) {
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            setFill(p, logo.stroke.fill, source)
            // OUTER draws only outside the silhouette, giving a soft outline about width px wide
            // around the logo.
            p.maskFilter = BlurMaskFilter(logo.stroke.width.coerceAtLeast(1f), BlurMaskFilter.Blur.OUTER)
            canvas.drawBitmap(logoBitmap.extractAlpha(), 0f, 0f, p)
        }

        // global effects, clipped to the shape
        val global = config.global
        // The clip keeps the texture and gloss inside the shape. The final decorations come after
        // the restore and are not clipped.
        canvas.save()
        canvas.clipPath(shape)
        if (global.texture.enabled) {
            // Texture type is first tried as a drawable resource by name, then as a user file in
            // icon_studio/texture.
            val id = ctx.resources.getIdentifier(global.texture.type, "drawable", ctx.packageName)
            val tex = (if (id != 0) runCatching { ctx.resources.getDrawable(id, null) }.getOrNull() else null)
                ?: studioPicture(ctx, "texture", global.texture.type)
            if (tex != null) {
                tex.alpha = (global.texture.fill.opacity * 2.55f).toInt().coerceIn(0, 255)
                tex.setBounds(0, 0, SIZE, SIZE)
                // Rotated about the bitmap's centre, so the texture still covers the middle of the
                // icon.
                canvas.save(); canvas.rotate(global.texture.rotation, SIZE / 2f, SIZE / 2f)
                tex.draw(canvas)
                canvas.restore()
            }
        }
        if (global.glossy.enabled) {
            val g = global.glossy
            val p = Paint(Paint.ANTI_ALIAS_FLAG)
            val a = (g.opacity * 2.55f).toInt().coerceIn(0, 255)
            val rad = Math.toRadians(g.angle.toDouble())
            // The gradient runs from the top-left corner along the angle, from white at the gloss
            // opacity to transparent, reaching it after SIZE px.
            p.shader = LinearGradient(0f, 0f, (cos(rad) * SIZE).toFloat(), (sin(rad) * SIZE).toFloat(),
                Color.argb(a, 255, 255, 255), Color.TRANSPARENT, Shader.TileMode.CLAMP)
            // The circle is centred on the top-left corner. For example, radius 0 gives 96 px and
            // radius 50 gives 192 px.
            canvas.drawCircle(0f, 0f, SIZE * (0.5f + g.radius / 100f), p)
        }
        canvas.restore()
        decorations(ctx, canvas, config, 0x1)
        return out
    }

    /** A picture the user added to icon_studio/[folder] (decoration, texture), or null. */
    private fun studioPicture(ctx: Context, folder: String, name: String): Drawable? =
        File("${ctx.getExternalFilesDir(null)?.absolutePath}/icon_studio/$folder/$name")
            .takeIf { it.exists() }?.let { BitmapDrawable(ctx.resources, BitmapFactory.decodeFile(it.absolutePath)) }

    private fun decorations(ctx: Context, canvas: Canvas, config: IconConfig, target: Int) {
        for (d in config.global.decorations) {
            // target is a bit mask, so a decoration with 0x101 is drawn in both passes.
            if (!d.enabled || (d.target and target) == 0) continue
            val image = loadDrawable(ctx.resources, ctx.packageName, d.image, null)
                ?: studioPicture(ctx, "decoration", d.image)
                ?: continue
            // Half the drawn width. For example, scale 0.5 gives 48 px, i.e. a 96 px square.
            val half = SIZE * d.scale / 2
            canvas.save()
            canvas.translate(SIZE / 2f + d.offset.dx * SIZE, SIZE / 2f + d.offset.dy * SIZE)
            canvas.rotate(d.rotation)
            image.alpha = (d.opacity * 2.55f).toInt().coerceIn(0, 255)
            // The tint uses the first hex code, and white when that code is missing or unreadable.
            if (d.fillColor) image.setTint(parse(d.fill.hexCode.firstOrNull(), Color.WHITE))
            image.setBounds((-half).toInt(), (-half).toInt(), half.toInt(), half.toInt())
            image.draw(canvas)
            canvas.restore()
        }
    }

    private fun drawShadow(canvas: Canvas, shape: Path, shadow: Shadow, source: Bitmap) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        // Colour 0 of the shadow, with its opacity percentage applied to that colour's alpha.
        p.color = withOpacity(color(shadow.colorInfo, 0, source), shadow.opacity)
        p.maskFilter = BlurMaskFilter(shadow.radius.coerceAtLeast(1f), BlurMaskFilter.Blur.NORMAL)
        canvas.save()
        // Offsets are fractions of SIZE, so 0.05 moves the shadow 9.6 px.
        canvas.translate(shadow.offsetX * SIZE, shadow.offsetY * SIZE)
        canvas.drawPath(shape, p)
        canvas.restore()
    }

    private fun drawBitmapShadow(canvas: Canvas, bitmap: Bitmap, shadow: Shadow, source: Bitmap) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.color = withOpacity(color(shadow.colorInfo, 0, source), shadow.opacity)
        p.maskFilter = BlurMaskFilter(shadow.radius.coerceAtLeast(1f), BlurMaskFilter.Blur.NORMAL)
        // The blurred silhouette of the finished logo bitmap, so it follows any tint or rotation
        // already applied.
        canvas.drawBitmap(bitmap.extractAlpha(), shadow.offsetX * SIZE, shadow.offsetY * SIZE, p)
    }

    private fun drawInnerShadow(canvas: Canvas, shape: Path, shadow: Shadow, source: Bitmap) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.style = Paint.Style.STROKE
        // The stroke is centred on the edge and twice the radius wide. The clip keeps only its
        // inner half, leaving a blurred band inside the shape.
        p.strokeWidth = shadow.radius.coerceAtLeast(1f) * 2
        p.color = withOpacity(color(shadow.colorInfo, 0, source), shadow.opacity)
        p.maskFilter = BlurMaskFilter(shadow.radius.coerceAtLeast(1f), BlurMaskFilter.Blur.NORMAL)
        canvas.save()
        canvas.clipPath(shape)
        // Translation happens after the clip, so the clip stays on the unmoved shape while the
        // shaded band shifts inside it.
        canvas.translate(shadow.offsetX * SIZE, shadow.offsetY * SIZE)
        canvas.drawPath(shape, p)
        canvas.restore()
    }

    private fun drawStroke(canvas: Canvas, shape: Path, width: Float, fill: ColorInfo, source: Bitmap) {
        val p = Paint(Paint.ANTI_ALIAS_FLAG)
        p.style = Paint.Style.STROKE
        // Width is a percentage of SIZE, so 5 gives 9.6 px.
        p.strokeWidth = width * SIZE / 100f
        setFill(p, fill, source)
        canvas.drawPath(shape, p)
    }

    /** Sets [paint] to the colour, linear (type 1) or radial (type 2) gradient of [info]. */
    private fun setFill(paint: Paint, info: ColorInfo, source: Bitmap) {
        // Both colours are computed for every type. A plain fill only uses c0.
        val c0 = withOpacity(color(info, 0, source), info.opacity)
        val c1 = withOpacity(color(info, 1, source), info.opacity)
        when (info.type) {
            1 -> {
                val rad = Math.toRadians(info.angle.toDouble())
                // The line through the centre spans SIZE in total. Angle 0 runs from the left edge
                // (c0) to the right edge (c1).
                val dx = (cos(rad) * SIZE / 2).toFloat()
                val dy = (sin(rad) * SIZE / 2).toFloat()
                paint.shader = LinearGradient(SIZE / 2f - dx, SIZE / 2f - dy, SIZE / 2f + dx, SIZE / 2f + dy, c0, c1, Shader.TileMode.CLAMP)
            }
            2 -> {
                // startPoints shift the centre by fractions of SIZE. A missing entry leaves that
                // axis at the centre.
                val cx = SIZE / 2f + (info.startPoints.getOrElse(0) { 0f }) * SIZE
                val cy = SIZE / 2f + (info.startPoints.getOrElse(1) { 0f }) * SIZE
                // Radius is a percentage of SIZE, at least 1, so never below 1.92 px.
                paint.shader = RadialGradient(cx, cy, (info.radius.coerceAtLeast(1f)) * SIZE / 100f, c0, c1, Shader.TileMode.CLAMP)
            }
            else -> paint.color = c0
        }
    }

    /** Colour [i] of [info]: its hex code, or the app icon's average colour when its source is SOURCE. */
    private fun color(info: ColorInfo, i: Int, source: Bitmap): Int {
        // Clamped to the last hex code, so i = 1 with a single code uses code 0. With no codes the
        // index is -1, both lookups give null, and the colour is white.
        val index = min(i, info.hexCode.size - 1)
        if (info.colorSource.getOrNull(index) == ColorInfo.SOURCE) {
            return averageColor(source)
        }
        return parse(info.hexCode.getOrNull(index), Color.WHITE)
    }

    private fun parse(hex: String?, fallback: Int): Int =
        runCatching { Color.parseColor(hex) }.getOrDefault(fallback)

    private fun withOpacity(color: Int, opacity: Float): Int =
        Color.argb((Color.alpha(color) * opacity / 100f).toInt().coerceIn(0, 255), Color.red(color), Color.green(color), Color.blue(color))

    companion object {
        /** Rendered icon size in px. */
        const val SIZE = 192

        /** The average colour of the opaque pixels of [bitmap]. */
        @JvmStatic
        fun averageColor(bitmap: Bitmap): Int {
            var r = 0L; var g = 0L; var b = 0L; var n = 0L
            // Samples about 16 points per side. A 192 px bitmap has step 12, so 256 pixels are
            // checked.
            val step = (min(bitmap.width, bitmap.height) / 16).coerceAtLeast(1)
            for (y in 0 until bitmap.height step step) for (x in 0 until bitmap.width step step) {
                val c = bitmap.getPixel(x, y)
                // Pixels under half alpha are ignored. If every sampled pixel is ignored, the
                // result is gray.
                if (Color.alpha(c) < 128) continue
                r += Color.red(c); g += Color.green(c); b += Color.blue(c); n++
            }
            // The sums are Long, so large bitmaps cannot overflow them.
            return if (n == 0L) Color.GRAY else Color.rgb((r / n).toInt(), (g / n).toInt(), (b / n).toInt())
        }

        /** The outline [name] (the shape sheet's circle, squircle, star, shape1, ...) of [size] px, centred on 0,0. */
        @JvmStatic
        fun shapePath(name: String?, size: Float): Path {
            val h = size / 2
            val shape = FileUtils.findShape(name)
            // Shifted by -size/2 on each axis to match the fallback below, which is built centred
            // on 0,0.
            if (shape != null) return shape.shape.getPath(size).apply { offset(-h, -h) }
            val path = Path()
            // Unknown or null names get a rounded square. For example, size 172.8 gives half 86.4
            // and corner radii of about 38.9.
            path.addRoundRect(RectF(-h, -h, h, h), h * 0.45f, h * 0.45f, Path.Direction.CW)
            return path
        }
    }
}
