package app.theme

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import app.dispatch2.DispatchCallback
import app.dispatch2.ViewListPagerAdapter
import app.holder.CallbackAdapter
import app.store.ThemeStoreData
import app.theme2.fetchWallpaperConfigCoroutine
import app.theme2.WallpaperViewModel
import util.FileUtils
import com.android.customization.model.color.DecorationAdapter
import com.welrovan.oreo.R
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeTab
import com.welrovan.theme.store.WallpaperCategoryView
import com.welrovan.theme.store.WallpaperLatestView

/**
 * Three-page wallpaper store: page 0 is latest, page 1 is live wallpaper, and page 2 is
 * categories.
 */
open class WallpaperTabFragment : BaseThemeFragment(), ViewPager.OnPageChangeListener {
    var latestView: WallpaperLatestView? = null
    var categoryView: WallpaperCategoryView? = null
    var liveView: TabView? = null

    override fun createTabView(): TabView {
        return EmptyTabView(context)
    }

    override fun setupViews() {
        ThemeStoreData.wallpaperUpdates.observe(viewLifecycleOwner, DecorationAdapter(this, 4))

        themeView?.run {
            val rootView = LayoutInflater.from(this@WallpaperTabFragment.context)
                .inflate(R.layout.play_wallpaper_activity, this, true)

            tabLayout = rootView.findViewById<ThemeTab>(R.id.indicator_layout)
            viewPager = rootView.findViewById<ViewPager>(R.id.viewpage)

            // List order must match the addTab indices 0, 1 and 2, because the pager builds its
            // pages from tabItems.
            tabItems.add(latestView)
            tabLayout.addTab(0, getString(R.string.play_wallpaper_tab_latest), EditorCallback(this@WallpaperTabFragment, 2))
            tabItems.add(liveView)
            tabLayout.addTab(1, getString(R.string.play_wallpaper_tab_live_wallpaper), CallbackAdapter(this@WallpaperTabFragment, 7))
            tabItems.add(categoryView)
            tabLayout.addTab(2, getString(R.string.play_wallpaper_tab_categories), DispatchCallback(this@WallpaperTabFragment, 9))
            // An argument of 1 opens the live page. A missing argument or any other value opens
            // page 0.
            currentPage = if (arguments?.getInt("EXTRA_CURRENT_THEME", 0) == 1) 1 else 0

            viewPager.setAdapter(ViewListPagerAdapter(tabItems))
            viewPager.setCurrentItem(currentPage)
            tabLayout.selectTab(currentPage)

            viewPager.addOnPageChangeListener(this@WallpaperTabFragment)

            val wallpaper3DButton = rootView.findViewById<ImageView>(R.id.wallpaper3d_button)

            viewPager.addOnPageChangeListener(tabLayout)
            tabLayout.attachedToPager = true
            tabLayout.updateIndicator(tabLayout.getChildAt(tabLayout.currentTab))
        }

        // A detached fragment or a launch failure skips the fetch silently.
        try {
            val context = requireContext()
            val currentVersion = PreferenceManager.getDefaultSharedPreferences(context).getInt("new_wallpaper_version", 0)
            val viewModel = viewModel
            viewModel.viewModelScope.launch { viewModel.fetchWallpaperConfigCoroutine(context, currentVersion) }
        } catch (e: Exception) {
            // Ignore
        }
    }

    fun selectPage(index: Int) {
        // viewPager is lateinit, so calling this before setupViews throws
        // UninitializedPropertyAccessException.
        if (currentPage != index) {
            currentPage = index
            viewPager.setCurrentItem(currentPage)
            tabLayout.selectTab(currentPage)
        }
    }

    var currentPage = 0
    lateinit var viewModel: WallpaperViewModel
    @JvmField
    var needsRefresh = false

    lateinit var viewPager: ViewPager
    lateinit var tabLayout: ThemeTab
    val tabItems: ArrayList<View?> = ArrayList()

    override fun onPageSelected(index: Int) {
        selectPage(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(WallpaperViewModel::class.java)

        // Called before any tab view is created below.
        FileUtils.init()

        latestView = WallpaperLatestView(context, null).apply {
            onCreate()
        }
        // Inflated with no parent. The cast throws if the layout root is not a TabView.
        liveView = (LayoutInflater.from(context).inflate(R.layout.livewallpaper_list, null) as TabView).apply {
            onCreate()
        }
        categoryView = WallpaperCategoryView(context, null, 0).apply {
            onCreate()
        }
        isWinnerApp = "com.winner.launcher" == context!!.packageName
    }

    override fun onResume() {
        super.onResume()
        // Only the live view receives onResume.
        liveView?.onResume()
    }

    override fun onStart() {
        super.onStart()

        val latest = latestView
        // onStart is forwarded to the latest and live views on every start. update runs only when
        // needsRefresh is set, after which the flag is cleared.
        latest?.onStart()

        liveView?.onStart()

        if (needsRefresh) {
            latest?.update()

            val category = categoryView
            category?.update()
            needsRefresh = false
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    companion object {
        @JvmField
        var isWinnerApp = false
    }
}
