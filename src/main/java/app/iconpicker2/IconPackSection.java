/*
 * Builds the icon pack picker section and owns the state its pages share: the full option list,
 * the selected option, and which page adapter and position hold the highlight. createView seeds
 * four bundled packs, requests the remote pack list, restores the saved selection and attaches a
 * pager with one dot per page of eight. Adapters read options and selectedOptions. selectOption
 * writes them back and calls refreshEnabledState, which publishes whether a non-bundled pack is
 * chosen.
 */
package app.iconpicker2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.viewpager2.widget.ViewPager2;

import app.iconsettings.DotIndicatorListener;
import app.iconsettings.PageAdapter;
import app.colorshape.ColorShapeManager;
import app.util.ListUtils;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.RecommendViewModel;
import app.wallpaper.picker.WallpaperViewModel;

import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.picker.iconpack.IconPackSectionView;
import com.android.wallpaper.picker.SectionView;
import com.google.gson.reflect.TypeToken;
import com.welrovan.oreo.R;
import com.lib.request.Request;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;

public final class IconPackSection implements PickerSection {
    /**
     * These are the names refreshEnabledState treats as bundled.
     */
    public static final ArrayList BUILT_IN_NAMES;
    /**
     * Adapter of the page that shows the current highlight, null until the first selection.
     * selectOption uses it to redraw the old tile.
     */
    public IconPackAdapter adapter;
    public Context context;
    public final RecommendViewModel liveDataHolder;
    public final ColorShapeManager pageSelectListener;
    public PageAdapter pagerAdapter;
    public ViewPager2 recyclerView;
    /**
     * Position of the highlighted tile within its page, not an index into options.
     */
    public int selectedPage;
    public TextView titleView;
    public final WallpaperViewModel wallpaperSource;
    /**
     * Every pack shown, bundled ones first. Page p shows indices p*8 to p*8+7.
     */
    public final ArrayList options = new ArrayList();
    /**
     * selectOption leaves exactly one option here, and refreshEnabledState reads only the first
     * entry.
     */
    public final ArrayList selectedOptions = new ArrayList();
    public IconPackSectionView sectionView;

    static {
        ArrayList arrayList = new ArrayList();
        BUILT_IN_NAMES = arrayList;
        arrayList.add("Default");
        arrayList.add("Cube 3d");
        arrayList.add("Cube 3d 2");
        arrayList.add("Default furry");
    }

    public IconPackSection(ColorShapeManager pageSelectListener, RecommendViewModel recommendViewModel, WallpaperViewModel wallpaperViewModel) {
        this.pageSelectListener = pageSelectListener;
        this.liveDataHolder = recommendViewModel;
        this.wallpaperSource = wallpaperViewModel;
    }

    /**
     * Posts work to the UI thread only when the incoming list's size differs from options.size() -
     * 1. With the four bundled packs alone, a list of three counts as unchanged and nothing is
     * posted.
     */
    public static void updateOptions(IconPackSection iconPackSection, ArrayList arrayList) {
        if (arrayList.size() != iconPackSection.options.size() - 1) {
            ArrayList newOptions = new ArrayList();
            iconPackSection.titleView.post(new androidx.fragment.app.n_2(iconPackSection, 12, newOptions, arrayList));
        }
    }

    @Override
    public final SectionView createView(Context context) {
        // titleView must be assigned here before updateOptions or a download callback posts to it.
        this.context = context;
        IconPackSectionView iconPackSectionView = (IconPackSectionView) LayoutInflater.from(context).inflate(R.layout.icon_pack_section_2_view, null);
        this.sectionView = iconPackSectionView;
        this.titleView = (TextView) iconPackSectionView.findViewById(R.id.section_title);
        // On a first call selectedOptions is still empty, so this publishes false.
        refreshEnabledState();
        this.recyclerView = (ViewPager2) this.sectionView.findViewById(R.id.icon_style_rv);
        this.pageSelectListener.enabled = true;
        String string = ListUtils.getPrefs(context).getString("theme_icon_pack", "");
        this.options.add(new IconPack2Option("Default", "", "", R.drawable.theme_defualt_phone));
        this.options.add(new IconPack2Option("Cube 3d", "", "", R.drawable.theme_cube_3d_default));
        this.options.add(new IconPack2Option("Cube 3d 2", "", "", R.drawable.theme_cube_3d_2_default));
        this.options.add(new IconPack2Option("Default furry", "", "", R.drawable.theme_cube_3d_3_default));
        Type type = TypeToken.get(IconPack2Option.class).getType();
        IconPackConfigCallback configCallback = new IconPackConfigCallback(this);
        Request.instance.getClass();
        // The remote pack list is handed to IconPackConfigCallback. The page count below is taken
        // from options as it stands when this call returns.
        Request.Companion.requestData(this.sectionView.getContext(), "https://assets.example/test/250919/icon_pack_config.json", "configs", "", configCallback, type);
        if (!TextUtils.isEmpty(string)) {
            Iterator it = this.options.iterator();
            while (it.hasNext()) {
                IconPack2Option iconPack2Option = (IconPack2Option) it.next();
                String str = iconPack2Option.name;
                // Only the option whose name is the saved value is selected.
                if (!TextUtils.isEmpty(str) && string.equals(str)) {
                    this.selectedOptions.add(iconPack2Option);
                }
            }
        }
        PageAdapter pageAdapter = new PageAdapter(this, context, 1);
        this.pagerAdapter = pageAdapter;
        this.recyclerView.setAdapter(pageAdapter);
        // Rounds up to whole pages: 4 options give 1 page and 9 give 2.
        int size = this.options.size() / 8;
        if (this.options.size() % 8 > 0) {
            size++;
        }
        LinearLayout linearLayout = (LinearLayout) this.sectionView.findViewById(R.id.indicator);
        int indicatorWidth = (int) context.getResources().getDimension(R.dimen.preview_indicator_width);
        int indicatorHeight = (int) context.getResources().getDimension(R.dimen.preview_indicator_height);
        int i = 0;
        while (true) {
            if (i < size) {
                ImageView imageView = new ImageView(context);
                // Adds one dot per page, each sized from the indicator dimensions and tinted with
                // the primary color.
                linearLayout.addView(imageView, new ViewGroup.LayoutParams(indicatorWidth, indicatorHeight));
                imageView.setImageResource(R.drawable.major_a_b);
                imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.colorPrimary)));
                i++;
            } else {
                this.recyclerView.registerOnPageChangeCallback(new DotIndicatorListener(linearLayout, 2));
                return this.sectionView;
            }
        }
    }

    @Override
    public final void onSectionShown() {
    }

    @Override
    public final void onSectionHidden() {
    }

    public final void refreshEnabledState() {
        // True only when a pack outside the four bundled names is selected. An empty selection
        // gives false.
        if (!this.selectedOptions.isEmpty() && !BUILT_IN_NAMES.contains(((IconPack2Option) this.selectedOptions.get(0)).name)) {
            ((MutableLiveData) this.liveDataHolder.lazyLoader.getValue()).setValue(Boolean.TRUE);
        } else {
            ((MutableLiveData) this.liveDataHolder.lazyLoader.getValue()).setValue(Boolean.FALSE);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public final void release() {
    }
}
