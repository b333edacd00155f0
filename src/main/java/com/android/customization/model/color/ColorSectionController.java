/*
 * Builds the colour section's view and keeps the option lists its pages draw from. createView
 * inflates the pager, attaches a ColorPageAdapter, then fetches the options from the shared
 * manager's provider and passes them to setOptions, which sorts them, rebuilds the chosen set and
 * notifies the adapter. populatePage gives each page an OptionsPresenter kept in presenters, so
 * onOptionChanged can make the new option the only chosen one on every page and save it through
 * the manager with its preview flag set. The scroll position survives recreation through the
 * saved-state bundle, under one key shared by the constructor and onSaveInstanceState.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.widget.PageIndicator;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks.RequestManagerFactory;
import app.iconsettings.ToggleHandler;
import app.theme.options.OptionListener;
import app.theme.options.OptionsPresenter;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.RecommendViewModel;
import app.wallpaper.picker.WallpaperViewModel;
import option.IconOption;
import style.ColorOptionStyle;

/**
 * Colour section of the style picker: pages of colour options (wallpaper colours, presets, custom
 * colours, or one page per tag), the chosen one previewed at once and written for good by the
 * screen's apply (options), and the "apply to all icons" switch.
 */
public final class ColorSectionController implements PickerSection, OptionListener {
    public final FragmentActivity activity;
    public final Context context;
    public final RecommendViewModel recommendViewModel;
    public final WallpaperViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final ColorCustomizationManager customizationManager;
    /** The same manager, for the settings it keeps (the "apply to all icons" switch). */
    public final ColorCustomizationManager settingsManager;
    public final Handler optionsHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts the save callback's LiveData update to the main thread, because LiveData.setValue must
     * be called there.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** One page per tag of the custom options. */
    public boolean groupByTag;
    /** Custom and preset options on one page. */
    public boolean combinedMode;
    /** Only the wallpaper colours page. */
    public boolean useFallback;
    public boolean applyToAllIcons;
    public final ColorOption defaultOption;
    /**
     * Tags of the custom options, in the order each was first seen in the fetched list.
     */
    public final ArrayList<String> groupTags = new ArrayList<>();
    /**
     * Filled together with groupTags, before each tag is added, so entry i always holds i: tags
     * "a", "b" give indices 0, 1.
     */
    public final ArrayList<Integer> groupIndices = new ArrayList<>();
    public final HashMap<String, ArrayList<ColorOption>> groupOptions = new HashMap<>();
    public ArrayList<ColorOption> wallpaperOptions = new ArrayList<>();
    public ArrayList<ColorOption> presetOptions = new ArrayList<>();
    public ArrayList<ColorOption> customOptions = new ArrayList<>();
    /** Options shown as chosen. */
    public final List<ColorOption> checkedOptions = new ArrayList<>();
    /** The options the screen's apply writes. */
    public final ArrayList<ColorOption> options = new ArrayList<>();
    /**
     * One presenter for each page populated since the last updateColorSectionView or release.
     */
    public final ArrayList<OptionsPresenter> presenters = new ArrayList<>();
    public SectionView colorSectionView;
    public View contentView;
    public ColorPageAdapter pageAdapter;
    /**
     * Restored from the saved bundle; populatePage compares it with a page index, while the
     * position it scrolls to is passed in separately.
     */
    public int scrollPosition;

    public ColorSectionController(FragmentActivity activity, RecommendViewModel recommendViewModel, WallpaperViewModel viewModel, LifecycleOwner lifecycleOwner, Bundle savedState) {
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.recommendViewModel = recommendViewModel;
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        // The manager is one shared instance, created only by the first controller and built from
        // the application context, so it does not hold this activity.
        if (ColorCustomizationManager.instance == null) {
            ColorCustomizationManager.instance = new ColorCustomizationManager(context, new ColorOptionsProvider(context, context.getPackageName()), context.getContentResolver());
        }
        this.customizationManager = ColorCustomizationManager.instance;
        this.settingsManager = customizationManager;
        this.groupByTag = context.getResources().getBoolean(R.bool.color_section_customize_group);
        this.combinedMode = context.getResources().getBoolean(R.bool.load_custom_color);
        // Added first to the presets on every setOptions, and chosen when no fetched option is
        // active.
        this.defaultOption = new PresetColorOption(context.getString(R.string.default_color_title), new HashMap(), ColorOptionStyle.TONAL_SPOT, -1, new ColorPreviewInfo(0xFFB0B0B0, 0xFFE0E0E0));
        // savedState is null on first creation, so scrollPosition then stays 0.
        if (savedState != null) {
            scrollPosition = savedState.getInt("COLOR_TAB_POSITION", 0);
        }
    }

    /** Shows one page's options in its grid; a tap on a tile previews that colour. */
    public static void populatePage(ColorSectionController controller, RecyclerView recyclerView, int scrollPosition, int page, ArrayList<ColorOption> list, PageIndicator indicator) {
        OptionsPresenter presenter = new OptionsPresenter(recyclerView, list);
        presenter.bindOptions(controller.customizationManager);
        // Both lists are copies, so later changes to checkedOptions do not alter what this
        // presenter holds.
        presenter.previewed = new ArrayList(controller.checkedOptions);
        presenter.applied = new ArrayList(controller.checkedOptions);
        presenter.seen.add(controller);
        controller.presenters.add(presenter);
        // Options per page are rows times columns from resources. For example, 2 rows of 4 give 8,
        // so 10 options make (10 + 7) / 8 = 2 pages. Math.max guards the divisor against a zero
        // product.
        int perPage = context(recyclerView).getResources().getInteger(R.integer.color_section_row_line) * context(recyclerView).getResources().getInteger(R.integer.options_grid_num_columns);
        int pages = (list.size() + perPage - 1) / Math.max(1, perPage);
        indicator.setPageCount(pages);
        // With a single page the indicator is INVISIBLE rather than GONE, so it keeps its layout
        // space.
        indicator.setVisibility(pages > 1 ? View.VISIBLE : View.INVISIBLE);
        // Page changes reach the indicator only when the grid uses PageGridLayoutManager.
        if (recyclerView.getLayoutManager() instanceof PageGridLayoutManager) {
            ((PageGridLayoutManager) recyclerView.getLayoutManager()).pageListener = indicator::e;
        }
        // Only the page whose index equals the controller's scrollPosition is scrolled, and only
        // when the item position passed in is positive.
        if (page == controller.scrollPosition && scrollPosition > 0) {
            recyclerView.scrollToPosition(scrollPosition);
        }
    }

    private static Context context(View view) {
        return view.getContext();
    }

    /** Sorts fetched options into the section's lists; the chosen ones are those in force. */
    public void setOptions(List<ColorOption> fetched) {
        // The lists are replaced rather than cleared, so references taken earlier keep their old
        // contents.
        wallpaperOptions = new ArrayList<>();
        presetOptions = new ArrayList<>();
        customOptions = new ArrayList<>();
        groupTags.clear();
        groupIndices.clear();
        groupOptions.clear();
        presetOptions.add(defaultOption);
        for (ColorOption option : fetched) {
            if (option instanceof WallpaperColorOption) {
                wallpaperOptions.add(option);
            } else if (option instanceof ColorCustomOption) {
                customOptions.add(option);
                String tag = ((ColorCustomOption) option).getTag();
                if (!groupOptions.containsKey(tag)) {
                    groupOptions.put(tag, new ArrayList<>());
                    // Creating each tag's list only on first sight keeps one group per tag, in
                    // first-seen order.
                    groupIndices.add(groupTags.size());
                    groupTags.add(tag);
                }
                groupOptions.get(tag).add(option);
            } else {
                presetOptions.add(option);
            }
        }
        checkedOptions.clear();
        // Every active option is marked chosen, so several can be chosen at once; an empty result
        // falls back to the default preset.
        for (ColorOption option : fetched) {
            if (option.isActive(customizationManager)) {
                checkedOptions.add(option);
            }
        }
        if (checkedOptions.isEmpty()) {
            checkedOptions.add(defaultOption);
        }
        updateColorSectionView();
    }

    /** Redraws the pages after the options or the choice changed. */
    public void updateColorSectionView() {
        // Emptied before the refresh, so onOptionChanged reaches only presenters that populatePage
        // registers afterwards.
        presenters.clear();
        // pageAdapter is null until createView has run.
        if (pageAdapter != null) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOptionChanged(IconOption option) {
        // Any option that is not a ColorOption throws ClassCastException here.
        ColorOption colorOption = (ColorOption) option;
        checkedOptions.clear();
        checkedOptions.add(colorOption);
        options.clear();
        options.add(colorOption);
        // Each presenter gets a new one-item previewed list; its applied list is left as it was.
        for (OptionsPresenter presenter : presenters) {
            ArrayList chosen = new ArrayList();
            chosen.add(colorOption);
            presenter.previewed = chosen;
            presenter.adapter.notifyDataSetChanged();
        }
        customizationManager.preview = true;
        // A copy of options is passed, so clearing options on a later change does not alter this
        // save.
        customizationManager.saveShapes(new ArrayList(options), new RequestManagerFactory() {
            @Override
            public void onSuccess() {
                mainHandler.post(() -> viewModel.getLiveData().setValue(Boolean.TRUE));
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public SectionView createView(Context context) {
        colorSectionView = (SectionView) LayoutInflater.from(context).inflate(R.layout.color_section_view, null);
        contentView = colorSectionView;
        ViewPager2 pager = colorSectionView.findViewById(R.id.color_section_pager);
        pageAdapter = new ColorPageAdapter(this);
        // The mode and the restored position must be on the adapter before setAdapter binds the
        // first page.
        pageAdapter.customEnabled = combinedMode;
        pageAdapter.scrollPosition = scrollPosition;
        pager.setAdapter(pageAdapter);
        CompoundButton allIcons = colorSectionView.findViewById(R.id.apply_all_icons_switch);
        // The layout may lack the switch, so the listener is set only when it is present.
        if (allIcons != null) {
            allIcons.setOnCheckedChangeListener(new ToggleHandler(this, 1));
        }
        // Options are fetched only after the adapter is attached, so the notify in setOptions
        // reaches it.
        setOptions(customizationManager.provider.fetch());
        return colorSectionView;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putInt("COLOR_TAB_POSITION", scrollPosition);
    }

    @Override
    public void release() {
        // Dropping the presenters means a later onOptionChanged refreshes no page of the released
        // view.
        colorSectionView = null;
        presenters.clear();
    }
}
