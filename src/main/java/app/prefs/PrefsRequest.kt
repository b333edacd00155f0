/*
 * Wraps five untyped fields whose meaning depends on the constructor. With the no-argument
 * constructor they act as an OkHttp request builder: setUrl, setMethod, addHeader and setTag fill
 * them and build turns them into a Request. With getInstance the same fields hold a per-name
 * SharedPreferences cache, a per-name editor cache, a map of touched names, the application
 * Context and a handler on a background thread. The get and put methods only work on that
 * instance. The Context constructor reads wallpaper and screen data instead, and the ThemeHelper
 * constructor just stores five helpers.
 */
package app.prefs

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.hardware.display.DisplayManager
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.Display
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody
import style.ActivityStyleHelper
import app.holder.ThemeHelper
import image.ScreenInfo
import tasks.EditorTask
import text.PathBuilder
import v4.Digits
import v4.SharedRegistry
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Every field is typed Any? and cast at each use, so calling a method on an instance built by a
 * different constructor fails with a ClassCastException or NullPointerException.
 */
class PrefsRequest {
    @JvmField var url: Any? = null
    @JvmField var method: Any? = null
    @JvmField var headers: Any? = null
    @JvmField var body: Any? = null
    @JvmField var tags: Any? = null

    /**
     * Request defaults: GET, an empty header builder and an empty tag map; url stays null, so
     * build throws until setUrl is called.
     */
    constructor() {
        tags = LinkedHashMap<Any?, Any?>()
        method = "GET"
        headers = Headers.Builder()
    }

    companion object {
        @JvmField var instance: PrefsRequest? = null

        /**
         * For example, package "a.b" gives "a.b_preferences".
         */
        @JvmStatic fun getPrefsName(context: Context): String {
            return context.packageName + "_" + "preferences"
        }

        /**
         * Builds the shared instance on first call and returns the same one afterwards;
         * PrefsRequest(0) leaves every field null so they can be refilled with the cache maps
         * below.
         */
        @JvmStatic fun getInstance(context: Context): PrefsRequest {
            if (instance == null) {
                val e = context.applicationContext
                val prefs = PrefsRequest(0)
                val handlerThread = HandlerThread("prefs_thread")
                prefs.url = HashMap<String, SharedPreferences>()
                prefs.method = HashMap<String, SharedPreferences.Editor>()
                prefs.headers = HashMap<String, Any>()
                prefs.body = e.applicationContext
                // The thread must be started before its looper is read, or the looper would not
                // exist yet.
                handlerThread.start()
                prefs.tags = PrefsHandler(handlerThread.looper)
                instance = prefs
            }
            return instance!!
        }
    
        /**
         * Stages one value in the editor by its runtime type without committing; a value of any
         * other type, or null, is ignored.
         */
        @JvmStatic fun putValue(
            edit: SharedPreferences.Editor,
            value: Any?,
            key: String) {
            if (value is Int) {
                edit.putInt(key, value)
            } else if (value is String) {
                edit.putString(key, value)
            } else if (value is Long) {
                edit.putLong(key, value)
            } else if (value is Float) {
                edit.putFloat(key, value)
            } else if (value is Set<*>) {
                // The set is cast unchecked, so its elements must be Strings.
                edit.putStringSet(key, value as Set<String>)
            } else if (value is Boolean) {
                edit.putBoolean(key, value)
            }
        }
    }

    /**
     * The Context path: body holds the app context, url the WallpaperManager, method and headers
     * the width and height from Digits, and tags the shared registry.
     */
    constructor(context: Context) {
        body = context.applicationContext
        prefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
        val d = Digits.getInstance()
        url = context.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager?
        method = d.getScreenWidth(context)
        headers = d.getScreenHeight(context)
        // The lock makes sure only one registry, with an empty item list, is ever created.
        val registry = synchronized(SharedRegistry.LOCK) {
            if (SharedRegistry.instance == null) {
                val created = SharedRegistry()
                created.items = ArrayList()
                SharedRegistry.instance = created
            }
            SharedRegistry.instance
        }
        tags = registry
        // Only runs while Digits has no ScreenInfo, so the display scan happens once until that
        // value is cleared.
        if (d.screenInfo == null) {
            val e = context.applicationContext
            val result = ScreenInfo(8)
            val appContext = e.applicationContext
            val displayManager = appContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val displays = displayManager.displays
            // An empty display list stops construction with a RuntimeException.
            if (displays.isEmpty()) {
                Log.e("DisplayUtils", "No displays found on context " + appContext)
                throw RuntimeException("No displays found!")
            }
            // built-in displays are collected but not used further
            val builtInDisplays = ArrayList<Display>()
            for (display in displays) {
                // getType is called by reflection, and displays whose type equals 1 are collected.
                val getType: Method = display.javaClass.getMethod("getType")
                getType.isAccessible = true
                val type = getType.invoke(display) as Int
                if (type == 1) {
                    builtInDisplays.add(display)
                }
            }
            d.screenInfo = result
        }
    }

    constructor(
        prefs: ThemeHelper,
        key: ThemeHelper,
        setter: ThemeHelper,
        editApply: ThemeHelper,
        commit: ThemeHelper
    ) {
        url = prefs
        method = key
        headers = setter
        body = editApply
        tags = commit
    }

    /**
     * Leaves every field null; getInstance fills them in.
     */
    constructor(mode: Int)

    /** The style picker's wallpaper preferences ("wallpaper" prefs of the app). */
    @JvmField var prefs: SharedPreferences? = null
    
    /**
     * The name picks the cached editor. Off the main thread it commits synchronously; on the main
     * thread the commit is posted to the background handler so the disk write leaves the UI
     * thread.
     */
    fun commit(key: String) {
        val edit = getEditor(key)
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            edit.commit()
        } else {
            (tags as PrefsHandler?)!!.post(EditorTask(edit, 25))
        }
    }
    
    /**
     * Loads SharedPreferences for the name on first use and caches them in the url map, so later
     * reads of the same name reuse that object.
     */
    fun getBoolean(prefsName: String, key: String, defValue: Boolean): Boolean {
        return (url as HashMap<String, SharedPreferences>?)!!.run {
            getOrPut(prefsName) {
                (body as Context?)!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            }
        }!!.getBoolean(key, defValue)
    }
    
    /**
     * Keeps one editor per name, so puts for the same name pile up in one editor until something
     * commits it.
     */
    fun getEditor(prefsName: String): SharedPreferences.Editor {
        return (method as HashMap<String, SharedPreferences.Editor>?)!!.run {
            getOrPut(prefsName) {
                (url as HashMap<String, SharedPreferences>?)!!.run {
                    getOrPut(prefsName) {
                        (body as Context).getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    }
                }!!.edit()
            }
        }!!
    }
    
    fun getInt(defValue: Int, prefsName: String, key: String): Int {
        return (url as HashMap<String, SharedPreferences>?)!!.run {
            getOrPut(prefsName) {
                (body as Context?)!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            }
        }!!.getInt(key, defValue)
    }
    
    fun getString(prefsName: String, key: String?, defValue: String?): String? {
        return (url as HashMap<String, SharedPreferences>?)!!.run {
            getOrPut(prefsName) {
                (body as Context?)!!.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
            }
        }!!.getString(key, defValue)
    }
    
    /**
     * Validation runs before removal, so a bad name or value throws and leaves earlier headers
     * intact; a valid call replaces every earlier value for that name.
     */
    fun addHeader(field: String, value: String) {
        val c = headers as Headers.Builder
        Digits.checkName(field)
        Digits.checkValue(value, field)
        c.removeAll(field)
        c.add(field, value)
    }
    
    /**
     * Example: setMethod("POST", null) fails with "method POST must have a request body.", and a
     * body is only accepted when permitsRequestBody allows the method.
     */
    fun setMethod(method: String, body: RequestBody?) {
        require(method.length > 0) {
            "method.isEmpty() == true"
        }
        if (body == null) {
            require(!(method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH"
                    || method == "REPORT")) {
                PathBuilder.concat("method ", method, " must have a request body.")
            }
        } else {
            require(ActivityStyleHelper.permitsRequestBody(method)) {
                PathBuilder.concat("method ", method, " must not have a request body.")
            }
        }
        this.method = method
        this.body = body
    }
    
    /**
     * Fails with "url == null" until setUrl has run; each tag is copied into the Request keyed by
     * its class.
     */
    fun build(): Request {
        val url = url as HttpUrl?
        checkNotNull(url) { "url == null" }
        val method = method as String?
        val headers = (headers as Headers.Builder).build()
        val body = body as RequestBody?
        val tags = tags as LinkedHashMap<Any?, Any?>
        val builder = Request.Builder().url(url).headers(headers).method(method!!, body)
        for ((type, tag) in tags) {
            builder.tag(type as Class<Any?>, tag)
        }
        return builder.build()
    }
    
    /**
     * Marks the name in the touched map with 0, then hands the editor and value to a task on the
     * background handler.
     */
    fun commitLater(key: String, value: String) {
        val edit = getEditor(key)
        (headers as HashMap<String, Any>)[key] = 0
        (tags as PrefsHandler?)!!.post(androidx.recyclerview.widget.f_2(edit, 15, value, false))
    }

    /**
     * Same type dispatch as putValue, followed by a commit: synchronous off the main thread,
     * posted as a PutPrefValueTask on it.
     */
    fun putValueAsync(
        edit: SharedPreferences.Editor,
        value: Any?,
        key: String?
    ) {
        if (value is Int) {
            edit.putInt(key, value)
        } else if (value is String) {
            edit.putString(key, value)
        } else if (value is Long) {
            edit.putLong(key, value)
        } else if (value is Float) {
            edit.putFloat(key, value)
        } else if (value is Set<*>) {
            edit.putStringSet(key, value as Set<String?>)
        } else if (value is Boolean) {
            edit.putBoolean(key, value)
        }
        if (Thread.currentThread() !== Looper.getMainLooper().thread) {
            try {
                edit.commit()
            } catch (e: Exception) {
                // commit failures are ignored
            }
        } else {
            (tags as PrefsHandler).post(androidx.appcompat.widget.PutPrefValueTask(edit, value, key))
        }
    }

    /**
     * Like the other typed puts, it records the name as touched before the write is staged and
     * committed.
     */
    fun putBoolean(prefsName: String, key: String?, value: Boolean) {
        getEditor(prefsName).let { edit ->
            (headers as HashMap<String, Any>)[prefsName] = 0
            putValueAsync(edit, value, key)
        }
    }
    
    fun putFloat(prefsName: String, key: String, value: Float) {
        getEditor(prefsName).let { edit ->
            (headers as HashMap<String, Any>)[prefsName] = 0
            putValueAsync(edit, value, key)
        }
    }
    
    /**
     * Only stages the value in the cached editor; it reaches disk when a later commit or put on
     * the same name commits that editor.
     */
    fun putIntDirect(value: Int, prefsName: String, key: String) {
        putValue(getEditor(prefsName), value, key)
    }
    
    fun putInt(value: Int, prefsName: String, key: String) {
        getEditor(prefsName).let { edit ->
            (headers as HashMap<String, Any>)[prefsName] = 0
            putValueAsync(edit, value, key)
        }
    }
    
    fun putLong(value: Long, prefsName: String, key: String) {
        getEditor(prefsName).let { edit ->
            (headers as HashMap<String, Any>)[prefsName] = 0
            putValueAsync(edit, value, key)
        }
    }
    
    /**
     * Stages a string under a fixed preference name without committing.
     */
    fun putLauncherValue(key: String, value: String) {
        putValue(getEditor("com.welrovan.oreo_preferences"), value, key)
    }
    
    fun putString(prefsName: String, key: String, value: String) {
        getEditor(prefsName).let { edit ->
            (headers as HashMap<String, Any>)[prefsName] = 0
            putValueAsync(edit, value, key)
        }
    }
    
    fun putStringSet(prefsName: String, key: String, value: HashSet<String?>) {
        getEditor(prefsName).let { edit ->
            (headers as HashMap<String, Any>)[prefsName] = 0
            putValueAsync(edit, value, key)
        }
    }
    
    /**
     * A null tag removes the entry for that class; otherwise type.cast throws ClassCastException
     * when the tag is not an instance of type.
     */
    fun <T : Any?> setTag(type: Class<in T>, tag: T?) {
        if (tag == null){
            (tags as LinkedHashMap<Any?, Any?>).remove(type)
        } else {
            // An empty map is swapped for a fresh one before the insert.
            if ((tags as LinkedHashMap<Any?, Any?>).isEmpty()) {
                tags = LinkedHashMap<Any?, Any?>()
            }
            (tags as LinkedHashMap<Any?, Any?>)[type] = type.cast(tag)
        }
    }
    
    fun setUrl(url: String) {
        var url = url
        when {
            url.startsWith("ws:", ignoreCase = true) -> {
                val string = "http:"
                val substring = url.substring(3)
                url = string + substring
            }
            url.startsWith("wss:", ignoreCase = true) -> {
                val string = "https:"
                val substring = url.substring(4)
                url = string + substring
            }
        }
        this.url = url.toHttpUrl()
    }

    /**
     * Only stages the removal in the cached editor; nothing is committed here.
     */
    fun remove2(prefsName: String, key: String) {
        getEditor(prefsName).remove(key)
    }

}
