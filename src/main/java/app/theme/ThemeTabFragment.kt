package app.theme

import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Spinner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.launch
import app.dispatch2.ClickDispatcher3
import app.dispatch2.ViewListPagerAdapter
import app.holder.CallbackAdapter
import app.store.ThemeStoreData
import app.theme2.fetchThemeConfigCoroutine
import app.theme2.ThemeOnlineViewModel
import com.android.customization.model.color.DecorationAdapter
import com.google.android.material.switchmaterial.SwitchMaterial
import com.welrovan.oreo.R
import com.welrovan.theme.ThemeLikeStore
import com.welrovan.theme.store.TabView
import com.welrovan.theme.store.ThemeCategoryView
import com.welrovan.theme.store.ThemeLatestView
import com.welrovan.theme.store.ThemeTab

/**
 * Two-page theme store: page 0 is latest and page 1 is categories.
 */
open class ThemeTabFragment : BaseThemeFragment(), ViewPager.OnPageChangeListener {
    var latestView: ThemeLatestView? = null
    var categoryView: ThemeCategoryView? = null

    override fun createTabView(): TabView {
        return EmptyTabView(context)
    }

    override fun setupViews() {
        ThemeStoreData.themeUpdates.observe(viewLifecycleOwner, DecorationAdapter(this, 3))

        themeView?.run {
            val rootView = LayoutInflater.from(this@ThemeTabFragment.context)
                .inflate(R.layout.theme_tab_activity, this, true)

            tabLayout = rootView.findViewById<ThemeTab>(R.id.indicator_layout)
            viewPager = rootView.findViewById<ViewPager>(R.id.viewpage)
            sortButton = rootView.findViewById<ImageView>(R.id.theme_sort)

            // tabItems order sets the pager's pages, so it must match the addTab indices 0 and 1.
            tabItems.add(latestView)
            // kind 1 makes onComplete call selectPage(0).
            tabLayout.addTab(0, getString(R.string.theme_latest_tab_name), EditorCallback(this@ThemeTabFragment, 1))
            tabItems.add(categoryView)
            tabLayout.addTab(1, getString(R.string.theme_categories_tab_name), CallbackAdapter(this@ThemeTabFragment, 6))
            currentPage = 0

            // The adapter must be set before x(currentPage) moves to a page.
            viewPager!!.setAdapter(ViewListPagerAdapter(tabItems))
            viewPager!!.setCurrentItem(currentPage)
            tabLayout.selectTab(currentPage)

            viewPager!!.setOnPageChangeListener(this@ThemeTabFragment)
            viewPager!!.addOnPageChangeListener(tabLayout)
            tabLayout.attachedToPager = true
            tabLayout.updateIndicator(tabLayout.getChildAt(tabLayout.currentTab))

            sortButton.setOnClickListener(ClickDispatcher3(this@ThemeTabFragment, 6))
            (findViewById<View>(R.id.spinner) as Spinner).visibility = View.GONE
            (findViewById<View>(R.id.test_mode_switch) as SwitchMaterial).visibility = View.GONE
        }

        // requireContext throws when the fragment is detached. That case, and any launch failure,
        // skips the fetch silently.
        try {
            val context = requireContext()
            // 0 when no version has been stored yet.
            val currentVersion = PreferenceManager.getDefaultSharedPreferences(context).getInt("extra_theme_version", 0)
            val viewModel = viewModel
            viewModel.viewModelScope.launch { viewModel.fetchThemeConfigCoroutine(context, currentVersion) }
        } catch (e: Exception) {
            // Ignore
        }
    }

    var currentPage = 0
    lateinit var viewModel: ThemeOnlineViewModel
    @JvmField
    var needsRefresh = false

    lateinit var sortButton: ImageView
    var viewPager: ViewPager? = null
    lateinit var tabLayout: ThemeTab
    val tabItems: ArrayList<View?> = ArrayList()

    fun selectPage(index: Int) {
        // Reselecting the current page leaves the pager alone but still updates the sort button.
        // With no pager yet, currentPage is not changed.
        if (currentPage != index) {
            val p = viewPager
            if (p != null) {
                currentPage = index
                p.setCurrentItem(currentPage)
                tabLayout.selectTab(currentPage)
            }
        }

        // The sort button shows only on the latest page.
        if (index == 0 && latestView != null) {
            sortButton.visibility = View.VISIBLE
        }

        if (index == 1 && categoryView != null) {
            sortButton.visibility = View.GONE
        }
    }

    override fun onPageSelected(index: Int) {
        selectPage(index)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ThemeOnlineViewModel::class.java)

        // Width in dp, e.g. 1080 px at density 3 is 360, which is not small.
        val screenWidth = resources.displayMetrics.run {
            widthPixels / density
        }
        isSmallScreen = screenWidth < 360F

        ThemeLikeStore.init(context)

        latestView = ThemeLatestView(context, null).apply {
            onCreate()
        }
        categoryView = ThemeCategoryView(context, null, 0).apply {
            onCreate()
        }
        // Static flag, rewritten on every create. context!! throws if the fragment is not
        // attached.
        isWinnerApp = "com.winner.launcher" == context!!.packageName
    }

    override fun onStart() {
        super.onStart()

        val latest = latestView
        // Refreshes both views once, then clears the flag until it is set again.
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
        var isSmallScreen = false

        @JvmField
        var isWinnerApp = false
    }
}
