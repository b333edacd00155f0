package app.iconpicker2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.SeparatedTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui2.CallbackAdapter;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.RecommendAdapter;
import app.wallpaper.picker.WallpaperRecommendSectionPresenter;
import app.wallpaper.picker.WallpaperViewModel;

/**
 * Icon colour pack section of the style picker: one tab and one page of pack options per group
 * (titles, groups), the pack in use shown as chosen (selected). A tap previews a pack through
 * optionManager; the screen's apply writes options.
 */
public final class IconPickerPageHolder implements PickerSection {
    public final FragmentActivity activity;
    public final Context context;
    public final LifecycleOwner lifecycleOwner;
    public final WallpaperViewModel viewModel;
    public final WallpaperRecommendSectionPresenter recommendPresenter;
    public final IconPackManager optionManager;
    /** The manager the option tiles ask whether they are in use. */
    public final IconPackManager listener;
    public final ArrayList titles = new ArrayList();
    public final HashMap groups = new HashMap();
    /** The beans of the packs in load order. */
    public final ArrayList items = new ArrayList();
    /** The chosen options, written by the screen's apply. */
    public final ArrayList options = new ArrayList();
    public IconColorOption selected;
    public IconColorOption selectedOption;
    public RecommendAdapter adapter;
    public SeparatedTabLayout tabLayout;
    public ViewPager2 pager;

    public IconPickerPageHolder(FragmentActivity activity, LifecycleOwner lifecycleOwner, WallpaperViewModel viewModel, WallpaperRecommendSectionPresenter recommendPresenter) {
        this.activity = activity;
        this.context = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = viewModel;
        this.recommendPresenter = recommendPresenter;
        this.optionManager = IconPackManager.getInstance(activity);
        this.listener = optionManager;
    }

    @Override
    public SectionView createView(Context context) {
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.icon_pack_adapter_section_view, null);
        tabLayout = view.findViewById(R.id.icon_pack_tabs);
        pager = view.findViewById(R.id.icon_pack_pager);
        adapter = new RecommendAdapter(this, 1);
        pager.setAdapter(adapter);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        optionManager.preview = true;
        optionManager.readDefaultData(context, new CallbackAdapter(this, 9));
        return view;
    }

    @Override
    public void release() {
        pager = null;
    }
}
