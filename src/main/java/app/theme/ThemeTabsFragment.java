/*
 * Shows theme, icon-pack and wallpaper pages in a ViewPager with a tab strip. onCreate builds the
 * three pages before any view exists and gives the first two the applied theme; setupViews then
 * inflates the tab layout into the blank EmptyTabView root, registers pages and tabs in one order
 * and picks the start page from the arguments. Tab clicks and page swipes both go through
 * selectTab, keeping pager and tabs on one index.
 */
package app.theme;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dispatch2.ViewListPagerAdapter;

import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.welrovan.theme.store.MineIconPackView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.TabView;
import com.welrovan.theme.store.ThemeTab;

import app.store.ThemeStoreData;
import util.FileUtils;

import java.util.ArrayList;

public class ThemeTabsFragment extends BaseThemeFragment implements ViewPager.OnPageChangeListener {
    public int mCurrent;
    public TabView mMineThemeTab;
    public MineIconPackView mMineIconPackTab;
    public MineWallpaperView mMineWallpaperTab;
    public ThemeTab mTabs;
    public ViewPager mViewPager;
    public final ArrayList mViewList = new ArrayList();
    public boolean mNeedRefresh;

    /**
     * Ignores a repeat of the current index, which also ends the loop when setCurrentItem calls
     * onPageSelected back into here; does nothing before setupViews has found the pager.
     */
    public final void selectTab(int currentItem) {
        if (mCurrent == currentItem || mViewPager == null) return;
        this.mCurrent = currentItem;
        mViewPager.setCurrentItem(mCurrent);
        mTabs.selectTab(mCurrent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FileUtils.init();
        String savedApply = ThemeLikeStore.getApplied(getContext());

        // Inflated with no parent, since the pager attaches it as a page later.
        mMineThemeTab = (TabView) LayoutInflater.from(getContext()).inflate(R.layout.mine_theme_container, null);
        mMineThemeTab.setApply(savedApply);
        mMineThemeTab.onCreate();
        Context viewContext = getContext();
        mMineIconPackTab = new MineIconPackView(viewContext);
        mMineIconPackTab.context = viewContext;
        LayoutInflater.from(viewContext).inflate(R.layout.theme_list_view, mMineIconPackTab, true);
        mMineIconPackTab.setApply(savedApply);
        mMineIconPackTab.onCreate();
        mMineWallpaperTab = new MineWallpaperView(getContext(), null);
        mMineWallpaperTab.onCreate();
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only the theme page is started here; the base class has already forwarded onStart to the
        // root view.
        TabView tabView = mMineThemeTab;
        if (tabView != null) {
            tabView.onStart();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only the theme and icon-pack pages are refreshed. The flag is set by the store observer
        // in setupViews (once the view has started, after onStart) and cleared here, so one change
        // causes one refresh.
        if (mNeedRefresh) {
            mMineThemeTab.setApply(ThemeLikeStore.getApplied(getContext()));
            mMineThemeTab.update();
            mMineIconPackTab.update();
            mNeedRefresh = false;
        }
    }

    @Override
    public final TabView createTabView() {
        return new EmptyTabView(getContext());
    }

    @Override
    public final void setupViews() {
        // Store changes mark the tabs for a refresh on the next resume.
        ThemeStoreData.changed.observe(getViewLifecycleOwner(), value -> mNeedRefresh = true);
        if (this.themeView != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View contentView = inflater.inflate(R.layout.mine_tab_activity, this.themeView, true);
            this.mTabs = contentView.findViewById(R.id.indicator_layout);
            this.mViewPager = contentView.findViewById(R.id.viewpage);
            this.mViewList.add(this.mMineThemeTab);
            // Tab index, pager position and mViewList order must match, because selectTab uses one
            // index for both.
            this.mTabs.addTab(0, getString(R.string.play_wallpaper_tab_theme), () -> selectTab(0));
            this.mViewList.add(this.mMineIconPackTab);
            this.mTabs.addTab(1, getString(R.string.play_wallpaper_tab_iconpack), () -> selectTab(1));
            this.mViewList.add(this.mMineWallpaperTab);
            this.mTabs.addTab(2, getString(R.string.play_wallpaper_tab_wallpaper), () -> selectTab(2));
            Bundle bundle = getArguments();
            // An EXTRA_CURRENT_THEME argument of 1 opens the icon-pack page; any other value or no
            // arguments opens the theme page.
            if (bundle != null && bundle.getInt("EXTRA_CURRENT_THEME", 0) == 1) {
                mCurrent = 1;
            } else {
                mCurrent = 0;
            }
            mViewPager.setAdapter(new ViewListPagerAdapter(this.mViewList));
            // Pager and tabs are set to the start page directly, before any page listener is
            // attached.
            mViewPager.setCurrentItem(mCurrent);
            mTabs.selectTab(mCurrent);
            // Swipes reach onPageSelected through this listener; the tab strip is added as a
            // second listener so it gets the same page events.
            mViewPager.setOnPageChangeListener(this);
            mViewPager.addOnPageChangeListener(mTabs);
            // Marks the strip as driven by the pager and places its indicator on the current tab's
            // view.
            mTabs.attachedToPager = true;
            mTabs.updateIndicator(mTabs.getChildAt(mTabs.currentTab));
        }
    }
}
