/*
 * Runs an icon-pack editor screen. onCreate builds three editor pages (logo, background, global),
 * puts them in a ViewPager with matching tabs, wires up preview zoom and the buttons, registers an
 * "UPDATE_ICONS" receiver and starts the coroutine jobs that load and collect the configuration.
 * Editing state is held in MutableStateFlow fields and exposed as read-only StateFlows, which the
 * helper jobs and listeners read and write. exportIconPack writes the config as JSON, a PNG
 * preview, decoration and texture images, and either a copied icon pack or rendered drawables into
 * a config folder, and then updates the activity's title state. Storage access is checked against
 * persisted tree URI grants, with a document-tree picker and a dialog as the fallback.
 */
package com.galnerel.edit.studio

import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentFilter
import android.content.UriPermission
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.transition.b1_2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.gson.Gson
import com.galnerel.edit.studio.bean.IconConfig
import com.welrovan.auto.wallpaper.gallery.PermissionDialogClickListener
import com.welrovan.oreo.R
import app.databinding.IconEditorBaseBinding
import app.model.AppItem
import device.DeviceConfig
import app.dispatch2.DispatchCallback
import editor.ActionClickListener
import editor.ActivityStartJob
import editor.ConfigCollectJob
import editor.EditPagerListener
import app.jalrovik.editor.MainClickListener as EditorClickListener
import editor.EditorPageChangeListener
import editor.EditorTabSelectedListener
import app.jalrovik.editor.NameDialogClickListener
import editor.OpenCustomIconJob
import app.jalrovik.editor.IconScaleListener as PreviewScaleListener
import editor.RefreshPreviewJob
import editor.ScaleTouchListener
import editor.Throttle
import editor.ToolClickListener
import app.iconpack.IconPackManager
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import lazyload.LazyInit
import lazyload.PageLazyInit
import app.jalrovik.ui.EditActionFragment
import app.jalrovik.ui.IconEditFragment as EditHolder
import jalrovik.IconEditItem as EffectItem
import app.jalrovik.ui.EffectSelectFragment as EffectSelectHolder
import app.jalrovik.ui.IconEditDialogFragment as IconEditDialogHolder
import paths.IconStudioPaths
import app.theme.options.PermissionHelper as StoragePermissions
import app.graphics.DrawableUtils as FileHelper

class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate just before it is registered, and unregistered in onDestroy, so it must
     * not be touched before onCreate runs.
     */
    lateinit var broadcastReceiver: BroadcastListener
    val mainScope = CoroutineScope(Dispatchers.IO)
    /**
     * exportIconPack prefers this config and falls back to currentConfigFlow.value only when this
     * is null.
     */
    var iconConfig: IconConfig? = null
    val iconConfigState = MutableStateFlow<List<AppItem>>(emptyList())
    val iconConfigFlow = this.iconConfigState.asStateFlow()
    /**
     * The editor pages get whatever value this holds while onCreate runs; later changes do not
     * reach them through that assignment.
     */
    val currentConfigState = MutableStateFlow<IconConfig?>(null)
    val currentConfigFlow = this.currentConfigState.asStateFlow()
    /**
     * refreshPreviewThrottled does nothing while this is null.
     */
    val previewState = MutableStateFlow<AppItem?>(null)
    private lateinit var binding: IconEditorBaseBinding
    /**
     * While true, openCustomIcon opens the name dialog instead of the custom icon layout;
     * exportIconPack clears it after a successful export.
     */
    var customIconBlocked = false
    /**
     * Set only when checkStoragePermission runs with rewrite=true and finds no matching persisted
     * grant. AndroidX lets registerForActivityResult run only before the activity is STARTED, so
     * rewrite=true is passed from onCreate only.
     */
    var storagePermissionLauncher: ActivityResultLauncher<*>? = null
    /**
     * The three titles serve as both the text and the tag of the tabs created in onCreate.
     */
    val logoTabTitle: String = "Logo"
    val backgroundTabTitle: String = "Background"
    val globalTabTitle: String = "Global"
    val tabListState = MutableStateFlow<List<Any>>(ArrayList<Any>())
    val tabListFlow = this.tabListState.asStateFlow()
    val selectedPackState = MutableStateFlow<Any?>(null)
    val selectedPackFlow = this.selectedPackState.asStateFlow()
    /**
     * getIconPackManagerState casts this value to StateFlow, and exportIconPack casts that flow's
     * value to IconPackManager.
     */
    val iconPackManagerLazy = lazy(LazyInit(this, 2))
    val pageRepositoryLazy = lazy(PageLazyInit(this, 1))
    /**
     * Holds exactly three pages, whose order (0 logo, 1 background, 2 global) matches the tab
     * order.
     */
    val editorPagesState = MutableStateFlow<List<EditHolder>>(emptyList())
    /**
     * Comes from the "config" intent extra, or "" if it is absent. It is the default name in
     * showNameDialog and is replaced by packTitle after an export.
     */
    var configTitle: String = ""
    /**
     * refreshPreviewThrottled reads and writes its lastTime to space out preview refreshes.
     */
    val throttle = Throttle()

    var dialogCount = 0

    companion object {
        const val A = 0

        @JvmField
        var launchMode = 0

        @JvmField
        val defaultFlag = 0

        /** Tells an open editor that its config changed ("UPDATE_ICONS"), so it re-renders. */
        @JvmStatic
        fun notifyConfigChanged(context: Context) = toast.ToastUtils.notifyChanged(context)

        /**
         * Steps run in this order: configs.json, preview.png, decorations, texture, icon pack
         * contents, extra files, then the activity state. An IOException thrown partway leaves the
         * earlier files on disk and the activity state unchanged.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun exportIconPack(
            activity: MainActivity,
            context: Context,
            dstFolder: File,
            packTitle: String,
            fontFile: File?
        ) {
            val configFile = File(dstFolder, "configs.json")
            // If both iconConfig and currentConfigFlow.value are null, Gson writes the JSON
            // literal null to configs.json, and config!! below throws a NullPointerException.
            var config = activity.iconConfig
            if (config == null) {
                config = activity.currentConfigFlow.value
            }
            val config2 = activity.currentConfigState.value
            // The title is set before serialization so configs.json carries the new name. It is
            // also set here because configPath below is derived from config.title.
            config2?.title = packTitle

            config?.title = packTitle

            //记录配置文件
            val configJson = Gson().toJson(config)
            configFile.writeText(configJson)

            //图片预览
            val preivewFile = File(dstFolder, "preview.png")
            // For PNG the quality argument 100 is ignored because the format is lossless.
            val previewDrawable = activity.getBinding().previewImage.drawable
            val bmpPreview = FileHelper.toBitmap(previewDrawable)
            FileOutputStream(preivewFile).use { stream ->
                bmpPreview.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }

            config!!
            // A value of any other type here throws a ClassCastException.
            val pacMgr = (activity.getIconPackManagerState() as StateFlow<*>).value as IconPackManager

            val iconPack =
                IconStudioPaths.iconPackPath(context, config.iconPack)

            // Because config.title was just set to packTitle, the images go into the folder named
            // after the new title, while configs.json and preview.png go into dstFolder.
            val configPath =
                IconStudioPaths.configPath(context, config.title)

            val configIconPath = File(configPath)
            val pathIconPack = File(iconPack)

            //装饰图片
            config.global.decorations.forEach { item ->
                val name = item.name
                val externalFilesDir = context.getExternalFilesDir(null)
                val imageFile = File("${externalFilesDir?.absolutePath}/icon_studio/decoration/$name")
                val bmp = if (imageFile.exists()) {
                    BitmapFactory.decodeFile(imageFile.absolutePath)
                } else {
                    null
                }
                bmp?.let {
                    val file = File(configIconPath, item.name)

                    FileOutputStream(file).use { stream ->
                        it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                }
            }

            // The texture is copied only when it is enabled. Its file name is texture.type, both
            // for the source and for the destination.
            if (config.global.texture.enabled) {
                val name: String = config.global.texture.type
                val externalFilesDir = context.getExternalFilesDir(null)
                val imageFile = File("${externalFilesDir?.absolutePath}/icon_studio/texture/$name")
                val bmp = if (imageFile.exists()) {
                    BitmapFactory.decodeFile(imageFile.absolutePath)
                } else {
                    null
                }
                bmp?.let {
                    val file = File(configIconPath, config.global.texture.type)

                    FileOutputStream(file).use { stream ->
                        it.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                }
            }

            // When the icon pack folder exists, its whole tree is copied with overwrite=true, so
            // its files replace same-named files already written into the config folder.
            if (pathIconPack.exists()) {
                if (!configIconPath.exists()) {
                    configIconPath.mkdirs()
                }
                pathIconPack.copyRecursively(
                    configIconPath,
                    true
                )
            } else {
                //拷贝appfilter.xml到图标包
                val destFile = File(configIconPath, "appfilter.xml")

                // A failed appfilter.xml copy is only logged, and the drawable export below still
                // runs.
                try {
                    context.resources.openRawResource(R.raw.appfilter_android_wallpaper_iconpack)
                        .use { inputStream ->
                            FileOutputStream(destFile).use { outputStream ->
                                inputStream.copyTo(outputStream, 8 * 1024)
                            }
                        }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Each value of iconMap is a collection of drawable names. For example, "clock" is
                // resolved with getIdentifier and written as clock.png. getIdentifier returns 0
                // for an unknown name, so that name is skipped. A name listed under several keys
                // rewrites the same file.
                pacMgr.iconMap().values.forEach { names ->
                    names.forEach { name ->
                        val resId = context.resources.getIdentifier(
                            name, "drawable",
                            context.packageName
                        )
                        if (resId > 0) {
                            val bmp = BitmapFactory.decodeResource(context.resources, resId)
                            val imageName = "$name.png"
                            val file = File(configIconPath, imageName)

                            FileOutputStream(file).use { stream ->
                                bmp.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                        }
                    }
                }
            }

            //拷贝附加文件到图标包，然后删除源文件
            // What the export just wrote wins over the same file in the old copy.
            fontFile?.let { file ->
                file.copyRecursively(
                    dstFolder,
                    false,
                    { _, e -> if (e is FileAlreadyExistsException) OnErrorAction.SKIP else throw e }
                )
                // Reached only if copyRecursively did not rethrow, so a copy that fails on
                // anything other than an existing file keeps the source.
                file.deleteRecursively()
            }

            // The activity state changes only after every file step has succeeded. Clearing
            // customIconBlocked lets openCustomIcon proceed again.
            activity.configTitle = packTitle
            activity.iconConfig?.title = packTitle
            activity.customIconBlocked = false

            activity.runOnUiThread(androidx.lifecycle.c_2(27, context, packTitle))

        }

        /**
         * Always passes miss=true. rewrite is ask unless bit 2 of requestCode is set: for
         * requestCode 1, 1 and 2 = 0, so rewrite=ask; for 3, 3 and 2 = 2, so rewrite=false and no
         * launcher is registered after start.
         */
        @JvmStatic
        fun checkStorage(activity: MainActivity, ask: Boolean, requestCode: Int) {
            activity.checkStoragePermission(true, if ((requestCode and 2) != 0) false else ask)
        }
    }


    /**
     * Runs only when custom icons are not blocked. It swaps the editor layout for the custom icon
     * layout on the caller's thread, then starts OpenCustomIconJob on the IO dispatcher in
     * lifecycleScope, so the job is cancelled when the activity is destroyed.
     */
    fun openCustomIcon(miss: Boolean) {
        if (customIconBlocked) {
            showNameDialog("需要先新建新的IconPack 才能使用自定义图标功能")
            return
        }

        getBinding().editorLayout.visibility = View.GONE
        getBinding().customIconLayout.visibility = View.VISIBLE

        val scope = this.lifecycleScope
        scope.launch(Dispatchers.IO, block = OpenCustomIconJob(this, miss, null))
    }

    /**
     * Returns early if any persisted grant has read permission and contains "icon_studio" in its
     * URI. Otherwise it registers the tree picker (rewrite) and shows the explanation dialog
     * (miss), each independently.
     */
    fun checkStoragePermission(miss: Boolean, rewrite: Boolean) {
        val par = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
        val targetPath: String = par + "/icon_studio"

        val targetUri = Uri.parse("file://" + targetPath)

        val uris: MutableList<UriPermission> = this.contentResolver.persistedUriPermissions

        for (item in uris) {
            val uri = item.uri
            val right = item.isReadPermission

            // This is a plain substring test, so a tree anywhere whose URI text contains
            // "icon_studio" counts, not only the one under Pictures. Write permission is not
            // checked.
            if (uri.toString().contains("icon_studio")) {
                if (right) {
                    return
                }
            }
        }

        val strategy = androidx.activity.result.contract.ActivityResultContracts.OpenDocumentTree()
        if (rewrite) {
            storagePermissionLauncher = registerForActivityResult(strategy, DispatchCallback(this, 10) as androidx.activity.result.ActivityResultCallback<Uri?>)
        }

        if (miss) {
            val builder: MaterialAlertDialogBuilder = MaterialAlertDialogBuilder(this)
            builder.setTitle("获取文件权限")
            val par = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath
            val targetPath: String = par + "/icon_studio"


            builder.setMessage("请授予" + targetPath + "读写权限，如果没有文件，先创建icon_studio文件夹")
            val materialShapeDrawable = builder.background as MaterialShapeDrawable
            // 24 dp is converted to pixels with the system density and truncated: at density 2.75,
            // 24 × 2.75 = 66 px.
            materialShapeDrawable.setCornerSize(
                AbsoluteCornerSize((24 * Resources.getSystem().displayMetrics.density).toInt().toFloat()))

            builder.setPositiveButton("确定", PermissionDialogClickListener(this, 2))
            builder.show()
        }
    }

    /**
     * The binding must be set before any getBinding call, and the pages must exist in
     * editorPagesState before the pager adapter is attached below.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding =
            DataBindingUtil.setContentView(
                this,
                R.layout.activity_main
            )
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.main)!!, b1_2(5))

        configTitle = getIntent()?.getStringExtra("config") ?: ""


        // ActivityStartJob runs on lifecycleScope, which uses the main dispatcher, unlike the
        // collector below.
        lifecycleScope.launch(block = ActivityStartJob(this, null))

        // This collector runs on mainScope, which uses the IO dispatcher and is cancelled in
        // onDestroy.
        mainScope.launch(block = ConfigCollectJob(this, null))

        val holder = IconEditDialogHolder()
        holder.iconConfig = currentConfigState.value

        val fragment2 = EditActionFragment()
        fragment2.iconConfig = currentConfigState.value

        val fragment3 = EffectSelectHolder()
        fragment3.iconConfig = currentConfigState.value

        // This order is what the index reads that follow (0, 1, 2) depend on.
        val list: List<EditHolder> = listOf(holder, fragment2, fragment3)
        editorPagesState.value = list

        var holder0 = editorPagesState.value[0]
        var items: MutableList<EffectItem> = ArrayList<EffectItem>()
        items.add(
            EffectItem(
                "Logo",
                R.drawable.ic_launcher_foreground
            )
        )
        items.add(
            EffectItem(
                "Color",
                R.drawable.ic_fill_light
            )
        )
        items.add(
            EffectItem(
                "Stroke",
                R.drawable.ic_storke
            )
        )
        items.add(
            EffectItem(
                "InnerShadow",
                R.drawable.icon_in_shadow_ic
            )
        )
        items.add(
            EffectItem(
                "Shadow",
                R.drawable.icon_out_shadow_ic
            )
        )

        items.add(
            EffectItem(
                "LongShadow",
                R.drawable.icon_long_shadow_ic
            )
        )
        items.add(
            EffectItem(
                "Blur",
                R.drawable.ic_logo_blur
            )
        )

        items.add(
            EffectItem(
                "第三方前景图",
                R.drawable.icon_long_shadow_ic
            )
        )

        // Each page gets its own ArrayList copy, separate from the local list.
        holder0.updateItems(ArrayList(items))

        holder0 = editorPagesState.value[1]
        items = ArrayList<EffectItem>()
        items.add(
            EffectItem(
                "Shape",
                R.drawable.lib_ic_adaptive_shape_square_round
            )
        )
        items.add(
            EffectItem(
                "Color",
                R.drawable.ic_fill_light
            )
        )

        items.add(
            EffectItem(
                "Stroke",
                R.drawable.ic_storke
            )
        )

        items.add(
            EffectItem(
                "InnerShadow",
                R.drawable.icon_in_shadow_ic
            )
        )
        items.add(
            EffectItem(
                "Shadow",
                R.drawable.icon_out_shadow_ic
            )
        )



        holder0.updateItems(ArrayList(items))

        holder0 = editorPagesState.value[2]
        items = ArrayList<EffectItem>()
        items.add(
            EffectItem(
                "Glossy",
                R.drawable.lib_ic_adaptive_shape_square_round
            )
        )
        items.add(
            EffectItem(
                "Texture",
                R.drawable.lib_ic_adaptive_shape_square_round
            )
        )
        items.add(
            EffectItem(
                "Decoration",
                R.drawable.lib_ic_adaptive_shape_square_round
            )
        )
        holder0.updateItems(ArrayList(items))


        // 初始化 TabLayout

        val tab1 = getBinding().tabLayout.newTab()
        tab1.text = logoTabTitle
        tab1.tag = logoTabTitle
        getBinding().tabLayout.addTab(tab1)

        val tab2 = getBinding().tabLayout.newTab()
        tab2.text = backgroundTabTitle
        tab2.tag = backgroundTabTitle
        getBinding().tabLayout.addTab(tab2)

        val tab3 = getBinding().tabLayout.newTab()
        tab3.text = globalTabTitle
        tab3.tag = globalTabTitle
        getBinding().tabLayout.addTab(tab3)


        //添加点击事件

        getBinding().tabLayout.addOnTabSelectedListener(EditorTabSelectedListener(this))

        // 为 ViewPager 设置 Adapter 和 PageChangeListener
        getBinding().viewPager.adapter = EditPagerListener(this, this.supportFragmentManager)
        getBinding().viewPager.addOnPageChangeListener(EditorPageChangeListener(this))

        broadcastReceiver = BroadcastListener(this)
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering "UPDATE_ICONS". The receiver
        // stays registered until onDestroy.
        ContextCompat.registerReceiver(
            this,
            broadcastReceiver,
            IntentFilter("UPDATE_ICONS"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        getBinding().backButton.setOnClickListener(ActionClickListener(this, 1))
        getBinding().resetZoomButton.setOnClickListener(ToolClickListener(this, 1))
        val scaleGestureDetector = ScaleGestureDetector(
            this,
            PreviewScaleListener(this)
        )

        // Pinch gestures on the preview reach the scale detector only through ScaleTouchListener.
        getBinding().previewContainer.setOnTouchListener(ScaleTouchListener(scaleGestureDetector))

        getBinding().compareButton.setOnClickListener(ToolClickListener(this, 0))

        getBinding().saveButton.setOnClickListener(EditorClickListener(this, 1))

        //申请存储权限
        if (DeviceConfig.runtimePermissions) {
            if (DeviceConfig.mediaPermissions) {
                val permission = android.Manifest.permission.READ_MEDIA_IMAGES

                if (StoragePermissions.checkMediaImagesPermission(this) != PackageManager.PERMISSION_GRANTED) {
                    checkStoragePermission(true, true)
                    StoragePermissions.requestPermissions(
                        this,
                        arrayOf<String>(permission)
                    )
                } else {
                    checkStorage(this, true, 1)
                }
            } else {
                val permission = android.Manifest.permission.READ_EXTERNAL_STORAGE
                if (StoragePermissions.checkReadStoragePermission(this) != PackageManager.PERMISSION_GRANTED) {
                    // miss=false here, so on this branch only the picker launcher is registered
                    // and no explanation dialog is shown.
                    checkStoragePermission(false, true)
                    StoragePermissions.requestPermissions(
                        this,
                        arrayOf<String>(permission)
                    )
                } else {
                    checkStorage(this, true, 1)
                }
            }
        }

        getBinding().applyButton.setOnClickListener(EditorClickListener(this, 2))
        getBinding().renameButton.setOnClickListener(ActionClickListener(this, 2))
        getBinding().addButton.setOnClickListener(EditorClickListener(this, 0))

        getBinding().closeButton.setOnClickListener(ActionClickListener(this, 0))

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling mainScope stops ConfigCollectJob, which lifecycleScope would not cancel on
        // its own.
        mainScope.cancel()
        unregisterReceiver(broadcastReceiver)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Android delivers empty arrays when the permission request is interrupted, so there is
        // nothing to inspect.
        if (grantResults.isEmpty()) {
            return
        }
        // Only the first result is checked, even when several permissions were requested.
        val permission = grantResults[0]
        when (requestCode) {
            100 -> if (permission == PackageManager.PERMISSION_GRANTED) {
                // requestCode 3 makes checkStorage pass rewrite=false, so no
                // registerForActivityResult happens after start. The dialog still appears if no
                // grant is persisted.
                checkStorage(this, false, 3)
            }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setContentView in onCreate.
     */
    fun getBinding(): IconEditorBaseBinding {
        return binding
    }

    fun getPageRepository(): MutableStateFlow<*> {
        return pageRepositoryLazy.value as MutableStateFlow<*>
    }

    fun getIconPackManagerState(): StateFlow<*> {
        return iconPackManagerLazy.value as StateFlow<*>
    }

    /**
     * The default name is configTitle. Only when it is exactly "IconPack" is a free folder name
     * searched for under configs.
     */
    fun showNameDialog(title: String) {
        val context = this
        val jalroVikRoot = "${context.getExternalFilesDir(null)?.absolutePath}/icon_studio/configs"
        var defaultName = configTitle

        if (configTitle == "IconPack") {
            // 名字已被占用时追加序号，尝试100次后改用时间戳
            val baseName = defaultName
            val folder = File(jalroVikRoot)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            var index = 0
            var candidate = baseName
            // For example, if "IconPack" and "IconPack 1" exist, the loop yields "IconPack 2".
            // After "IconPack 99" exists, index reaches 100, so "IconPack 100" is never tested and
            // the name becomes "IconPack" plus the current milliseconds, with no space.
            while (true) {
                if (index < 100) {
                    if (File(folder, candidate).exists()) {
                        index++
                        candidate = "$baseName $index"
                        continue
                    }
                } else {
                    candidate = baseName + System.currentTimeMillis()
                }
                break
            }
            defaultName = candidate
        }
        val editText = EditText(context).apply {
            setText(defaultName)
            // The padding is in raw pixels, so its visual size changes with screen density.
            setPadding(72, 32, 72, 32)
        }

        val dialog = MaterialAlertDialogBuilder(context, R.style.Lib_M3_Dark_Dialog)
            .setTitle(title)
            .setView(editText)
            .setPositiveButton("确定", NameDialogClickListener(defaultName, editText, this, jalroVikRoot, this))
            .setNegativeButton("取消", null)
            .create()

        dialog.show()
    }

    /**
     * Skips the refresh when there is no preview item or when the last accepted call was within
     * 100 ms. With lastTime 1000, a call at 1100 (difference 100) is dropped and one at 1101 runs.
     * Dropped calls are not retried later.
     */
    fun refreshPreviewThrottled() {
        if (previewState.value == null) {
            return
        }
        val limiter = throttle
        val now = System.currentTimeMillis()
        if (now - limiter.lastTime <= 100L) {
            return
        }

        // lastTime is stamped before the job starts, so calls during the job are throttled from
        // this moment.
        throttle.lastTime = System.currentTimeMillis()
        val scope = this.lifecycleScope
        scope.launch(Dispatchers.IO, block = RefreshPreviewJob(this, null))
    }
}
