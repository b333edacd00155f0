/*
 * Keeps a single value whose type depends on an integer kind, and answers many unrelated callback
 * interfaces by casting that value to the type each method expects. The constructor used decides
 * the kind and the value. Kind 3 wraps a ContentInfo. Kind 5 holds an insets wrapper. ScanSession
 * holders guard one slot with the holder's own monitor. Other holders wrap a color section
 * controller, a billing proxy activity, a toolbar or an activity. A method called on a holder
 * whose value has another type throws ClassCastException. The companion's log methods read
 * per-thread tags that setThreadTag writes into the loggers' ThreadLocal values.
 */
package app.holder2

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.ContentInfo
import android.view.GestureDetector
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.EditText

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.e1_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.v2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.d0_2
import androidx.core.view.e0_2
import androidx.core.view.f_2
import androidx.core.view.h0_2
import androidx.core.view.j_2
import androidx.transition.s1_2
import androidx.viewpager2.widget.ViewPager2

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments as ViewCommandArguments
import app.core.Holder
import androidx.activity.result.ActivityResultCallback
import callback.TaskCallback
import component.Component
import component.Dependency
import freestyle.FreeStyleCallback
import freestyle.FreeStyleLoadCallback
import com.bumptech.glide.request.RequestOptions as LoadOptions
import logging.AppLoggerHolder
import pool.ToolbarInsetsListener
import scan.ScanSession
import util.ThemeUtils
import task.TaskScheduler
import themeapply.ApplyRequest
import themeapply.ApplyResultRunnable
import app.util.ListUtils
import v3.LoadCallback
import app.callbacks.RequestManagerFactory
import v4.Digits

import com.android.billingclient.api.ProxyBillingActivityV2
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorSectionController
import com.android.customization.model.color.PresetColorOption
import com.android.customization.model.color.PreviewInfo
import com.android.customization.model.color.WallpaperColorOption
import com.welrovan.oreo.R
import com.midelor.freestyle.FreeStyleSelectStyleActivity
import com.midelor.freestyle.FreeStyleSettingActivity
import com.midelor.freestyle.bean.FreeStyleItemBean

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.TimeUnit

/**
 * The primary constructor is private and value is a var, so secondary constructors and getInstance
 * can fill value after delegating. Of the methods here, only onError and toString read kind.
 */
class ObjectHolder private constructor(@JvmField val kind: Int, @JvmField var value: Any?) :
        MenuBuilder.Callback, f_2, ViewCommand, OnApplyWindowInsetsListener, ActivityResultCallback<Any?>, RequestManagerFactory,
        LoadCallback, PreviewInfo, com.bumptech.glide.Glide.RequestOptionsFactory, FreeStyleCallback, FreeStyleLoadCallback, TaskCallback {

    /**
     * Chooses value by kind. Kind 24 gets an empty ThreadLocal, which is the type the log methods
     * and setThreadTag cast to. Kind 29 gets a ToolbarInsetsListener built on
     * TaskScheduler.instance with minutes as its unit. Any other kind gets a new HashMap.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            24 -> value = ThreadLocal<Any?>()
            29 -> value = ToolbarInsetsListener(TaskScheduler.instance, TimeUnit.MINUTES)
            else -> {
                value = HashMap<Any, Any>()
                HashMap<Any, Any>()
            }
        }
    }

    /**
     * The flag is ignored and value stays null until the caller assigns it, as getInstance does.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 5 built from a view. On API 30 and above the value is an h0_2 that also keeps the view
     * in its c field. Below API 30 an e0_2 is used instead.
     */
    constructor(c: View?) : this(5, null) {
        value = if (Build.VERSION.SDK_INT >= 30) {
            h0_2(0, c).also { it.c = c }
        } else {
            e0_2(0, c)
        }
    }

    /**
     * Also kind 5, but built straight from the platform WindowInsetsController, which exists only
     * from API 30. No version branch is taken here.
     */
    constructor(windowInsetsController: WindowInsetsController?) : this(5, null) {
        value = h0_2(0, null).also { it.d = windowInsetsController }
    }

    /**
     * Kind 3. The ContentInfo is read by f, e, d, a and toString.
     */
    constructor(contentInfo: android.view.ContentInfo) : this(3, contentInfo)

    constructor(editText: EditText) : this(8, Holder(editText))

    constructor(context: Context, uri: Uri) : this(10, j_2.f(context, uri))

    /**
     * Kind 4. A null handler makes GestureDetector post on the constructing thread's Looper, so
     * this must run on a thread that has one.
     */
    constructor(context: Context, listener: GestureDetector.OnGestureListener) : this(
        4,
        GestureDetector(context, listener, null)
    )

    /**
     * The arguments are in the reverse order of the primary constructor: value comes first, then
     * kind.
     */
    constructor(any: Any?, type: Int) : this(type, any)

    // Marks the session finished and frees the slot if that session held it.
    fun release(session: ScanSession) {
        // Uses the same monitor as acquire. If session A holds the slot, release(B) marks B
        // finished but leaves A in place.
        synchronized(this) {
            session.finished = true
            // The holder's value is a ScanSession used as shared state, and its current field is
            // the slot. The session passed in is compared against that field by identity.
            val scannerState = value as ScanSession
            if (scannerState.current === session) {
                scannerState.current = null
            }
            (this as java.lang.Object).notifyAll()
        }
    }

    // Claims the slot unless a different session already holds it.
    fun acquire(session: ScanSession?): Boolean {
        synchronized(this) {
            val scannerState = value as ScanSession
            // With the slot empty, any session (even null) claims it and gets true. If the same
            // session already holds it, true is returned again. If another session holds it, false
            // is returned and nothing changes.
            if (scannerState.current !== session && scannerState.current != null) {
                return false
            }
            scannerState.current = session
            (this as java.lang.Object).notifyAll()
            return true
        }
    }

    /**
     * Sets the tag only for the calling thread, in every logger's ThreadLocal. Other threads keep
     * their own value, and an unset one prints as the tag "null".
     */
    fun setThreadTag(value: String?) {
        for (obj in AppLoggerHolder.loggers) {
            (obj.value as ThreadLocal<String?>).set(value)
        }
    }

    fun setProducts(value: ArrayList<*>) {
        // An empty list is rejected before any product is inspected.
        if (value.isEmpty()) {
            throw java.lang.IllegalArgumentException("Product list cannot be empty.")
        }
        // Collects each product's distinct zzb() values, leaving out "play_pass_subs". For
        // example, [subs, play_pass_subs] gives {subs} and is accepted, while [subs, inapp] gives
        // two values and throws.
        val hashSet = HashSet<Any?>()
        for (product in value as ArrayList<QueryProductDetailsParams.Product>) {
            if ("play_pass_subs" != product.zzb()) {
                hashSet.add(product.zzb())
            }
        }
        if (hashSet.size > 1) {
            throw java.lang.IllegalArgumentException("All products should be of the same product type.")
        }
        // Keeps a new ArrayList, so later changes to the caller's list do not reach this holder.
        this.value = ArrayList(value)
    }

    override fun perform(view: View, arguments: ViewCommandArguments?): Boolean {
        val viewPager2 = view as androidx.viewpager2.widget.ViewPager2
        // The target is the current index plus one. The move happens only when user input is
        // enabled on the pager, yet true is returned either way.
        val i5 = viewPager2.currentItem + 1
        // Only the index comes from the view argument. The pager that actually moves is the one
        // reached through the held value's d field.
        val pager = (this.value as androidx.viewpager2.widget.k_2).d as androidx.viewpager2.widget.ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(i5, true)
        }
        return true
    }

    /**
     * Sorts the options into wallpaper, preset and custom lists, optionally groups custom options
     * by tag, and rebuilds the controller's checked options. It then posts a UI update.
     */
    override fun addColorOption(list: List<*>?) {
        Objects.toString(list)
        var arrayList: ArrayList<ColorOption> = ArrayList()
        val arrayList2 = ArrayList<ColorOption>()
        val arrayList3 = ArrayList<ColorOption>()
        val colorSectionController = this.value as ColorSectionController
        // The default option heads the wallpaper list only when custom colors are off and tag
        // grouping is off. Otherwise it heads the custom list.
        if (!colorSectionController.context.getResources().getBoolean(R.bool.load_custom_color) && !colorSectionController.groupByTag) {
            arrayList.add(colorSectionController.defaultOption)
        } else {
            arrayList3.add(colorSectionController.defaultOption)
        }
        val hashMap = HashMap<String?, ArrayList<ColorOption>>()
        val arrayList4 = ArrayList<String?>()
        // arrayList4 records tags in first-seen order, and hashMap collects the options for each
        // tag. For example, custom tags a, b, a give [a, b], with two options under a and one
        // under b.
        for (colorOption in list as List<ColorOption?>) {
            if (colorOption is WallpaperColorOption) {
                arrayList.add(colorOption)
            } else if (colorOption is PresetColorOption) {
                arrayList2.add(colorOption)
            } else {
                if (colorOption is ColorCustomOption) {
                    arrayList3.add(colorOption)
                    if (colorSectionController.groupByTag) {
                        val tag = colorOption.getTag()
                        if (arrayList4.contains(tag)) {
                            hashMap.get(tag)!!.add(colorOption as ColorOption)
                        } else {
                            val arrayList5 = ArrayList<ColorOption>()
                            hashMap.put(tag, arrayList5)
                            arrayList5.add(colorOption as ColorOption)
                            arrayList4.add(tag)
                        }
                    }
                }
            }
        }
        // Group indices run 0 to n-1 in tag order. The default option is also inserted at the
        // front of the first tag's group, so the group for a becomes [default, …].
        if (colorSectionController.groupByTag) {
            var i6 = 0
            while (i6 < arrayList4.size) {
                colorSectionController.groupTags.add(arrayList4.get(i6))
                colorSectionController.groupIndices.add(Integer.valueOf(i6))
                i6++
            }
            colorSectionController.groupOptions.putAll(hashMap)
            val arrayList6 = colorSectionController.groupOptions.get(arrayList4.get(0))
            arrayList6!!.add(0, colorSectionController.defaultOption)
        }
        colorSectionController.wallpaperOptions = arrayList
        colorSectionController.presetOptions = arrayList2
        colorSectionController.customOptions = arrayList3
        arrayList3.size
        // checkedOptions is rebuilt from nothing on each call.
        colorSectionController.checkedOptions.clear()
        val list2 = colorSectionController.checkedOptions
        arrayList = colorSectionController.wallpaperOptions
        val list3 = colorSectionController.presetOptions
        val list4 = colorSectionController.customOptions
        val selectedOptions = ArrayList<ColorOption>()
        val context = colorSectionController.context
        val previewSize = ThemeUtils.getPreviewSize(context)
        val sharedPreferences = context.getSharedPreferences("wallpaper", 0)
        // The flag defaults to true and is cleared with a synchronous commit. The first-run preset
        // selection below can therefore happen at most once per install, and only when both
        // resource flags are false.
        val contains = sharedPreferences.getBoolean("first_set_color_section", true)
        if (contains) {
            sharedPreferences.edit().putBoolean("first_set_color_section", false).commit()
        }
        if (contains && !context.getResources().getBoolean(R.bool.load_custom_color) && !context.getResources().getBoolean(R.bool.color_section_customize_group)) {
            // Joins the wallpaper and preset lists, then drops index 0, which is the default
            // option when grouping is off. It then takes up to previewSize entries. For example, a
            // size of 4 with 6 remaining picks the first 4.
            val arrayList7 = ArrayList(arrayList)
            arrayList7.addAll(list3)
            arrayList7.removeAt(0)
            var k2 = 0
            while (k2 < previewSize && k2 < arrayList7.size) {
                selectedOptions.add(arrayList7.get(k2) as ColorOption)
                k2++
            }
        }
        val customizationManager = colorSectionController.customizationManager
        // Active options are appended in wallpaper, preset, custom order. The list is not
        // deduplicated against the first-run picks above.
        for (colorOption2 in arrayList) {
            if (colorOption2.isActive(customizationManager)) {
                selectedOptions.add(colorOption2)
            }
        }
        for (colorOption3 in list3) {
            if (colorOption3.isActive(customizationManager)) {
                selectedOptions.add(colorOption3)
            }
        }
        for (colorOption4 in list4) {
            if (colorOption4.isActive(customizationManager)) {
                selectedOptions.add(colorOption4)
            }
        }
        // If nothing was selected, it falls back to the first custom option when custom colors or
        // grouping are on. Otherwise it takes the first wallpaper option, or the first preset
        // option if there are no wallpaper options.
        if (ListUtils.isEmpty(selectedOptions)) {
            if (context.getResources().getBoolean(R.bool.load_custom_color) || colorSectionController.groupByTag) {
                selectedOptions.add(list4.get(0))
            } else {
                if (arrayList.isEmpty()) {
                    selectedOptions.add(list3.get(0))
                } else {
                    selectedOptions.add(arrayList.get(0))
                }
            }
        }
        list2.addAll(selectedOptions)
        // Posted only after all lists and checked options are assigned, so the posted work sees
        // the finished state.
        colorSectionController.optionsHandler.post(d0_2(this, 3))
    }

    /**
     * f, e, d and a all expect a kind 3 holder around a platform ContentInfo.
     */
    override fun f(): Int {
        return (value as android.view.ContentInfo).getSource()
    }

    override fun e(): ContentInfo {
        return value as ContentInfo
    }

    override fun d(): Int {
        return (value as android.view.ContentInfo).getFlags()
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        // Returning false leaves the item unhandled here.
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
        val actionBar = value as e1_2
        // If the overflow menu is open, the panel is reported closed. Otherwise it is reported
        // opened, but only if the callback agrees to prepare panel 0.
        val overflowMenuShowing = actionBar.a.a.isOverflowMenuShowing()
        val callback = actionBar.b
        if (overflowMenuShowing) {
            callback.onPanelClosed(108, menu)
        } else if (callback.onPreparePanel(0, null, menu)) {
            callback.onMenuOpened(108, menu)
        }
    }

    override fun onActivityResult(value: Any?) {
        val result = value as ActivityResult
        val activity = this.value as ProxyBillingActivityV2
        val data = result.data
        // The billing response code travels in the result's RESPONSE_CODE extra (6, an error, when
        // it is missing).
        val responseCode = data?.getIntExtra("RESPONSE_CODE", 6) ?: 6
        // The billing library keeps its result receiver private, so the result goes back to the
        // caller of the proxy activity before it finishes.
        activity.setResult(result.resultCode, data)
        val resultCode = result.resultCode
        // A warning is logged unless the activity returned RESULT_OK (-1) and the billing code is
        // 0. A cancelled dialog (resultCode 0) or a missing extra (6) both log.
        if (resultCode != -1 || responseCode != 0) {
            Log.w(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: " + resultCode + " and billing's responseCode: " + responseCode
            )
        }
        // Finishing comes after setResult, so the caller receives the copied result.
        activity.finish()
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        ((value as Toolbar).layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.systemWindowInsetTop
        return insets
    }

    override fun onSuccess() {
        val request = this.value as ApplyRequest
        // Does nothing once the color section view is gone. Otherwise the support check uses the
        // content view's context and the result is posted to the main handler.
        if ((request.controller as ColorSectionController).colorSectionView != null) {
            val digits = Digits.getInstance()
            val controller = request.controller as ColorSectionController
            val supported = digits.forContext(controller.contentView.context).isSupported()
            controller.mainHandler.post(ApplyResultRunnable(2, this, supported))
        }
    }

    override fun a(): android.content.ClipData {
        return (value as ContentInfo).clip
    }

    override fun onError(e: Throwable?) {
        // Kind 13 holders ignore errors. All other kinds log a non-null throwable and skip a null
        // one.
        when (kind) {
            13 -> {
            }
            else -> {
                if (e != null) {
                    Log.e("ColorSectionController", "Error loading theme bundles", e)
                }
            }
        }
    }

    override fun getState(): Any {
        val source = this.value as s1_2
        // Builds a new Component on every call from the held source's b and c fields.
        return Component(source.b as Dependency, source.c as v2)
    }

    override fun build(): LoadOptions {
        // When no options are held, a fresh default RequestOptions is returned each time.
        return (value as LoadOptions?) ?: LoadOptions()
    }

    override fun postItemUpdate(position: Int, data: FreeStyleItemBean?) {
        (value as FreeStyleSettingActivity).runOnUiThread(androidx.lifecycle.c_2(this, position, data))
    }

    override fun updateStyles(data: ArrayList<*>) {
        val freeStyleSelectStyleActivity = this.value as FreeStyleSelectStyleActivity
        // Only a change in count triggers a UI update. A list of the same size with different
        // contents is not posted.
        if (freeStyleSelectStyleActivity.styles.size != data.size) {
            freeStyleSelectStyleActivity.runOnUiThread(androidx.lifecycle.c_2(21, this, data))
        }
    }

    private fun swallow(th: Throwable) {
    }

    override fun toString(): String {
        // Only kind 3 gets the ContentInfoCompat form. Other kinds use the default Object string.
        return if (kind != 3) {
            super.toString()
        } else {
            "ContentInfoCompat{" + (value as android.view.ContentInfo) + "}"
        }
    }

    companion object {
        /**
         * Volatile so that the double-checked locking in getInstance publishes a fully built
         * holder to other threads.
         */
        @Volatile
        @JvmField
        var instance: ObjectHolder? = null

        @JvmStatic
        fun logDebug(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.d("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun logInfo(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.i("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun logWarning(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.w("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun logError(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.e("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun logFatal(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.wtf("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun logVerbose(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.v("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun logTrace(vararg args: Any?) {
            AppLoggerHolder.loggers.forEach {
                Log.v("" + (it.value as ThreadLocal<*>).get(), args.joinToString())
            }
        }

        @JvmStatic
        fun getInstance(): ObjectHolder? {
            if (instance == null) {
                synchronized(ObjectHolder::class.java) {
                    if (instance == null) {
                        val holder = ObjectHolder(0, false)
                        holder.value = SparseArray<Any?>()
                        instance = holder
                    }
                }
            }
            return instance
        }
    }
}
