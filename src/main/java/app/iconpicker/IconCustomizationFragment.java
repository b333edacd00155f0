/*
 * Builds the icon customization screen and commits its choices. onCreateView inflates a
 * collapsing-toolbar layout and assembles section controllers chosen by resource flags: a
 * wallpaper preview, optional recommendations and 3D shadow, then either an icon pack section or
 * color, shape, mask, color-shape and grid sections. It filters that list, stores it in sections
 * and binds each entry into the section container. applyWallpaper either goes straight to
 * applySettings or first shows SetWallpaperDialog; applySettings clears each manager's preview
 * flag and writes the selected options. The sections list and savedState carry state across view
 * rebuilds: onDestroyView saves into savedState and releases the sections, and the next
 * onCreateView prefers that bundle over the framework's.
 */
package app.iconpicker;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.appcompat.app.c_2;
import androidx.appcompat.app.d1_2;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.android.customization.model.color.ColorCustomizationManager;
import com.android.customization.model.color.ColorOptionsProvider;
import com.android.customization.model.color.ColorSectionController;
import com.android.customization.model.decorator.IconMarkBean;
import com.android.customization.model.iconpack.IconPack2Option;
import com.android.customization.model.stroke.IconStrokeOption;
import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welrovan.oreo.R;
import com.lib.request.Request;

import java.util.Optional;
import java.util.stream.Collectors;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import window.WindowUtils;

import app.image2.ApplyResultCallback;

import app.iconpicker2.IconPickerPageHolder;
import app.iconpicker2.IconPackManager;
import app.iconpicker2.IconPackSection;

import app.wallpaper.picker.WallpaperPreviewController;
import app.wallpaper.picker.WallpaperRecommendSectionPresenter;
import app.wallpaper.picker.RecommendViewModel;
import app.wallpaper.picker.WallpaperViewModel;
import app.wallpaper.picker.InternalWallpaperViewModel;
import app.wallpaper.picker.PickerListener;

import app.holder.ClickedAdapterHolder;
import app.holder.ScaleMode;
import app.holder.TaskRunner;

import app.iconsettings.IconShapeModel;
import app.iconsettings.IconShapeStore;
import app.iconsettings.StoreHelper;

import app.iconmask.IconMaskManager;
import app.iconmask.ItemListHandler;
import app.iconmask.ListenerHolder;

import app.colorshape.BottomSheetHolder;
import app.colorshape.ColorShapeManager;

import app.iconstroke.IconStrokeManager;
import app.util.ListUtils;
import drawer.DrawerStyleUtil;
import app.injector.PickerInjector;
import v4.Digits;
import app.wallpaperstore.WallpaperStore;
import app.status.WallpaperStatusChecker;
import wallpaper.compat.WallpaperCompatBase;
import constraints.ThemedIconManager;
import app.grid.GridOptionsManager;
import app.grid.GridSectionController;
import app.actions.ColorPickClickListener;
import app.actions.SectionCommand;
import app.actions.SectionStateSaver;

import app.prefs.PrefsRequest;
import app.profile.install.AdapterHolder;
import app.ui2.CallbackAdapter;

public class IconCustomizationFragment extends BaseCustomizationFragment {
    /**
     * Section references read by applySettings and applyWallpaper; each may be null, and the block
     * that uses it is then skipped.
     */
    public IconShapeModel strokeSection;
    public ColorSectionController colorSection;
    public BottomSheetHolder shapeSection;
    public ListenerHolder maskSection;
    public IconPickerPageHolder iconPackSection;
    public IconPackSection shadowSection;
    public WallpaperPreviewController primarySection;
    public WallpaperRecommendSectionPresenter recommendSection;
    public WallpaperRecommendSectionView recommendView;
    public WallpaperRecommendSimpleSectionView simpleRecommendView;
    /**
     * Bundle filled by onDestroyView and taken (then set back to null) by the next onCreateView,
     * so section state and scroll survive a view rebuild with no framework save.
     */
    public Bundle savedState;
    /**
     * Active section controllers in display order; onCreateView rebuilds it, and every entry goes
     * through SectionReleaser before the list is cleared.
     */
    public final ArrayList sections = new ArrayList();
    public NestedScrollView scrollContainer;
    public WallpaperSectionView sectionView = null;
    public boolean pendingRestore;


    /**
     * DialogFragment.show commits its transaction asynchronously, so the sheet's onCreateView,
     * which reads mode, runs after mode and callback are assigned below.
     */
    public static void showIconEditSheet(FragmentManager fragmentManager, int mode, SliderCallback sliderCallback) {
        IconEditBottomSheet iconEditBottomSheet = new IconEditBottomSheet();
        iconEditBottomSheet.mode = 0;
        iconEditBottomSheet.show(fragmentManager, "IconEditBottomSheet");
        iconEditBottomSheet.mode = mode;
        iconEditBottomSheet.callback = sliderCallback;
    }

    /**
     * Each block runs only when its section exists: it turns the manager's preview flag off, then
     * writes that section's selected options.
     */
    public final void applySettings() {
        Context context = getContext();
        if (context != null) {
            // Shape and mask are applied together, and only when the resource flag enables them
            // and both sections exist.
            if (context.getResources().getBoolean(R.bool.icon_back_dec_mask_enable) && this.shapeSection != null && this.maskSection != null) {
                ColorShapeManager colorShapeManager = ColorShapeManager.getInstance(context);
                int defaultValue = CustomizationPickerActivity.DEFAULT_VALUE;
                colorShapeManager.preview = false;
                List list = this.shapeSection.selectedOptions;
                WallpaperStatusChecker statusChecker = new WallpaperStatusChecker();
                colorShapeManager.apply(list, statusChecker);
                IconMaskManager iconMaskManager = IconMaskManager.getInstance(context);
                iconMaskManager.preview = false;
                List list2 = this.maskSection.selectedOptions;
                ApplyResultCallback applyResultCallback = new ApplyResultCallback(4);
                iconMaskManager.apply(list2, applyResultCallback);
            }
            // The stroke option is serialized to JSON with Gson and written as the "name" column
            // through the content resolver.
            if (this.strokeSection != null) {
                IconStrokeManager strokeManager = IconStrokeManager.getInstance(context);
                strokeManager.preview = false;
                IconStrokeOption iconStrokeOption = this.strokeSection.strokeOption;
                String json = new Gson().toJson(iconStrokeOption);
                // preview was set to false two lines up, so the update below always targets the
                // "icon_stroke_name" key, never the preview one.
                boolean preview = strokeManager.preview;
                StoreHelper providerHelper = strokeManager.provider;
                ContentValues contentValues = new ContentValues();
                contentValues.put("name", json);
                providerHelper.context.getContentResolver().update(providerHelper.uriHelper.getUri(preview ? "icon_stroke_name_preview" : "icon_stroke_name"), contentValues, null, null);
            }
            IconPackSection iconPackSection2 = this.shadowSection;
            // Only the first selected option is used; an empty selection skips the whole block,
            // including the broadcast and the toast.
            if (iconPackSection2 != null && !iconPackSection2.selectedOptions.isEmpty()) {
                String name = ((IconPack2Option) this.shadowSection.selectedOptions.get(0)).name;
                // The preview key is cleared either way. "theme_icon_pack" keeps the name of any
                // pack but "Default", which empties it.
                if (TextUtils.equals(name, "Default")) {
                    ListUtils.getPrefs(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", "").apply();
                } else {
                    ListUtils.getPrefs(context).edit().putString("theme_icon_pack_preview", "").putString("theme_icon_pack", name).apply();
                }
                // setPackage limits the broadcast to this app's own package, and the pack name
                // travels in "extra_icon_pack".
                Intent intent = new Intent("apply_icon_pack");
                intent.setPackage(context.getPackageName());
                intent.putExtra("extra_icon_pack", name);
                context.sendBroadcast(intent);
                DrawerStyleUtil.makeToast(context, 0, "Apply success").show();
            }
            Context activity = getActivity();
            // The shared color manager is created from the application context on first use and
            // reused afterwards.
            if (ColorCustomizationManager.instance == null) {
                Context applicationContext = activity.getApplicationContext();
                ColorCustomizationManager.instance = new ColorCustomizationManager(applicationContext, new ColorOptionsProvider(applicationContext, applicationContext.getPackageName()), applicationContext.getContentResolver());
            }
            ColorCustomizationManager colorManager = ColorCustomizationManager.instance;
            colorManager.preview = false;
            int defaultValue = CustomizationPickerActivity.DEFAULT_VALUE;
            IconShapeModel iconShapeModel = this.strokeSection;
            if (iconShapeModel != null) {
                IconShapeStore iconShapeStore = IconShapeStore.getInstance(context);
                iconShapeStore.preview = false;
                // The stroke section also supplies the selected shapes, which are saved with its
                // preview flag off.
                iconShapeStore.saveShapes(iconShapeModel.selectedShapes, new XiaomiPermissionListener());
            }
            IconPickerPageHolder adapterSection = this.iconPackSection;
            // When an icon pack section exists the method returns after starting its apply, so the
            // color section below is never applied in that case.
            if (adapterSection != null) {
                IconPackManager iconPackManager = IconPackManager.getInstance(context);
                iconPackManager.preview = false;
                iconPackManager.apply(adapterSection.options, new AdapterHolder(this, 9));
                return;
            }
            ColorSectionController colorSectionController = this.colorSection;
            // Color options are applied as a task on the manager's shared executor, not on the
            // calling thread.
            if (colorSectionController != null) {
                ArrayList options = colorSectionController.options;
                d1_2 onApplied = new d1_2(this, 20);
                androidx.fragment.app.n_2 applyTask = new androidx.fragment.app.n_2(colorManager, 2, options, onApplied);
                ColorCustomizationManager.executor.submit(applyTask);
            }
        }
    }

    /**
     * With no recommended wallpaper selected this goes straight to applySettings; otherwise it
     * fills the object held in wallpaperSetter with the preferences request and wallpaper store
     * and shows SetWallpaperDialog.
     */
    public final void applyWallpaper() {
        WallpaperRecommendSectionPresenter recommendSection = this.recommendSection;
        if (recommendSection == null || recommendSection.selectedWallpaper == null) {
            applySettings();
            return;
        }
        PickerInjector injector = PickerInjector.getInstance();
        Context activity = getActivity();
        PrefsRequest prefsRequest;
        // The lock on the injector keeps two callers from each creating a preferences request; it
        // is created once and reused.
        synchronized (injector) {
            if (injector.prefsRequest == null) {
                Context applicationContext = activity.getApplicationContext();
                injector.prefsRequest = new PrefsRequest(applicationContext);
            }
            prefsRequest = (PrefsRequest) injector.prefsRequest;
        }
        WallpaperStore wallpaperStore = injector.getWallpaperStore(getActivity());
        androidx.slidingpanelayout.widget.d_2 wallpaperSetter = new androidx.slidingpanelayout.widget.d_2();
        wallpaperSetter.d = Optional.empty();
        wallpaperSetter.a = prefsRequest;
        wallpaperSetter.b = wallpaperStore;
        Activity hostActivity = requireActivity();
        FragmentManager parentFragmentManager = getParentFragmentManager();
        androidx.appcompat.app.d_2 setCallback = new androidx.appcompat.app.d_2(this, wallpaperSetter, false);
        // Lock the orientation while the dialog is shown; the previous value is kept for restoring
        if (!((Optional) wallpaperSetter.d).isPresent()) {
            wallpaperSetter.d = Optional.of(hostActivity.getRequestedOrientation());
            hostActivity.setRequestedOrientation(14);
        }
        // SetWallpaperDialog reads first (the setter) and second (the host activity) from this
        // holder when it is dismissed.
        ClickedAdapterHolder clickedAdapterHolder = new ClickedAdapterHolder(wallpaperSetter, 9, setCallback, hostActivity);
        PickerInjector statusInjector = PickerInjector.getInstance();
        // The injector's status checker is created once if still missing.
        if (statusInjector.statusChecker == null) {
            statusInjector.statusChecker = new WallpaperStatusChecker();
        }
        // A non-null WallpaperInfo means a live wallpaper is set.
        WallpaperInfo wallpaperInfo = WallpaperManager.getInstance(hostActivity).getWallpaperInfo();
        boolean isLiveWallpaper = wallpaperInfo != null;
        boolean isDefaultWallpaper = true;
        if (!isLiveWallpaper) {
            WallpaperCompatBase managerCompat = PickerInjector.getInstance().getWallpaperManagerCompat(hostActivity);
            // Only the existence of a system wallpaper file matters, so the descriptor is closed
            // at once; a failure to close is only logged.
            ParcelFileDescriptor descriptor = managerCompat.getWallpaperFile(1);
            boolean hasSystemWallpaper = descriptor != null;
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    Log.e("DefaultWallpaperStatusChecker", "Unable to close system wallpaper ParcelFileDescriptor", e);
                }
            }
            if (hasSystemWallpaper) {
                isDefaultWallpaper = false;
            }
        } else {
            isDefaultWallpaper = false;
        }
        SetWallpaperDialog dialog = new SetWallpaperDialog();
        dialog.titleResId = R.string.set_wallpaper_dialog_message;
        dialog.wallpaperCallback = clickedAdapterHolder;
        // The home button is hidden for a live wallpaper or when no system file exists; a static
        // image with a file leaves both flags false and keeps it. Here updateButtons finds no
        // buttons yet, so onCreateDialog applies showHome again.
        if (isLiveWallpaper || isDefaultWallpaper) {
            dialog.showHome = false;
            dialog.updateButtons();
        }
        dialog.show(parentFragmentManager, "set_wallpaper_dialog");
    }

    /**
     * Builds the screen in one pass: toolbar and title, the section list, the themed icon request,
     * section binding and the collapsing header height.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.collapsing_toolbar_container_layout, viewGroup, false);
        // The picker layout replaces anything the content frame already holds.
        ViewGroup viewGroup2 = (ViewGroup) inflate.findViewById(R.id.content_frame);
        if (viewGroup2 != null) {
            viewGroup2.removeAllViews();
        }
        LayoutInflater.from(inflate.getContext()).inflate(R.layout.fragment_customization_picker, viewGroup2);
        Toolbar actionBar = (Toolbar) inflate.findViewById(R.id.action_bar);
        this.toolbar = actionBar;
        this.titleView = (TextView) actionBar.findViewById(R.id.custom_toolbar_title);
        this.toolbar.setBackgroundResource(17170445);
        getActivity().getWindow().setStatusBarColor(getActivity().getResources().getColor(17170445));
        CharSequence charSequence;
        // A "ToolbarFragment.title" argument overrides the default title resource; an empty title
        // leaves both toolbar and activity titles untouched.
        if (getArguments() != null) {
            charSequence = getArguments().getCharSequence("ToolbarFragment.title", getString(R.string.customize_icon_title));
        } else {
            charSequence = getString(R.string.customize_icon_title);
        }
        if (!TextUtils.isEmpty(charSequence)) {
            Toolbar toolbar = this.toolbar;
            if (toolbar != null) {
                // When the custom title view exists it shows the text and the toolbar's own title
                // is cleared so it is not drawn twice.
                if (this.titleView != null) {
                    toolbar.setTitle(null);
                    this.titleView.setText(charSequence);
                } else {
                    toolbar.setTitle(charSequence);
                }
                if (getActivity() != null) {
                    // TextUtils.isEmpty(null) is true, so the condition gives 1 and the activity
                    // title is always set to charSequence.
                    getActivity().setTitle((TextUtils.isEmpty((CharSequence) null) ? 1 : 0) != 0 ? charSequence : null);
                }
            }
        }
        this.toolbar.inflateMenu(R.menu.theme_wallpaper_apply_menu);
        this.toolbar.setOnMenuItemClickListener(this);
        c_2 applyClickListener = new c_2(this, 15);
        // The apply item uses an action view, so its clicks go to this listener, not through the
        // menu item callback set above.
        this.toolbar.getMenu().findItem(R.id.action_apply_theme).getActionView().setOnClickListener(applyClickListener);
        ViewGroup viewGroup3 = (ViewGroup) inflate.findViewById(R.id.section_container);
        viewGroup3.setOnApplyWindowInsetsListener(new SectionInsetsListener());
        this.scrollContainer = (NestedScrollView) inflate.findViewById(R.id.scroll_container);
        // In card style the section container gets a divider drawable and, if the content frame is
        // a CardView, a fixed background color.
        if (getActivity().getResources().getBoolean(R.bool.theme_icon_card_style)) {
            ((LinearLayout) viewGroup3).setDividerDrawable(getResources().getDrawable(R.drawable.section_card_divider, null));
            ViewGroup viewGroup4 = (ViewGroup) inflate.findViewById(R.id.content_frame);
            if (viewGroup4 instanceof CardView) {
                ((CardView) viewGroup4).setCardBackgroundColor(-789506);
            }
        }
        // State kept from onDestroyView wins over the framework's saved state
        Bundle bundle2 = this.savedState;
        if (bundle2 != null) {
            this.savedState = null;
        } else {
            bundle2 = bundle;
        }
        View findViewById = inflate.findViewById(R.id.content_frame);
        if (findViewById != null) {
            // The content frame starts invisible and is handed to SectionViewBinder below.
            findViewById.setVisibility(4);
        }
        ArrayList arrayList = this.sections;
        // Sections from a previous view are released before the list is rebuilt, so none are bound
        // twice.
        arrayList.forEach(new SectionReleaser());
        arrayList.clear();
        // The view models are scoped to the activity, so every section built here shares the same
        // instances.
        ViewModelProvider viewModelProvider = new ViewModelProvider(getActivity());
        RecommendViewModel recommendViewModel = (RecommendViewModel) viewModelProvider.get(RecommendViewModel.class);
        WallpaperViewModel wallpaperViewModel = (WallpaperViewModel) new ViewModelProvider(getActivity()).get(WallpaperViewModel.class);
        InternalWallpaperViewModel internalWallpaperViewModel = (InternalWallpaperViewModel) new ViewModelProvider(getActivity()).get(InternalWallpaperViewModel.class);
        PickerInjector injector = PickerInjector.getInstance();
        if (injector.sectionFactory == null) {
            injector.sectionFactory = new androidx.appcompat.widget.m_2(10);
        }
        FragmentActivity activity = getActivity();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        PickerListener sectionHost = (PickerListener) getActivity();
        ArrayList arrayList2 = new ArrayList();
        WallpaperPreviewController wallpaperPreviewController = new WallpaperPreviewController(activity, viewLifecycleOwner, recommendViewModel, wallpaperViewModel);
        arrayList2.add(wallpaperPreviewController);
        WallpaperRecommendSectionPresenter wallpaperRecommendSectionPresenter = null;
        // The recommendation presenter is optional; the icon pack section receives it, or null
        // when the flag is off.
        if (activity.getResources().getBoolean(R.bool.wallpaper_recommend_section_enable)) {
            wallpaperRecommendSectionPresenter = new WallpaperRecommendSectionPresenter(activity, viewLifecycleOwner, recommendViewModel, wallpaperViewModel, wallpaperPreviewController);
            arrayList2.add(wallpaperRecommendSectionPresenter);
        }
        ThemedIconManager.getInstance(activity);
        if (activity.getResources().getBoolean(R.bool.icon_pack_3d_shadow_section)) {
            arrayList2.add(new IconPackSection(ColorShapeManager.getInstance(activity), recommendViewModel, wallpaperViewModel));
        }
        if (activity.getResources().getBoolean(R.bool.icon_pack_adapter)) {
            IconPickerPageHolder adapterSection = new IconPickerPageHolder(activity, viewLifecycleOwner, wallpaperViewModel, wallpaperRecommendSectionPresenter);
            // For three specific package names the icon pack section goes first, ahead of the
            // wallpaper preview.
            if (activity.getPackageName().equals("com.t.launcher.cool") || activity.getPackageName().equals("com.welrovan.os14.launcher") || activity.getPackageName().equals("com.super.launcher.galaxy.s.oneui")) {
                arrayList2.add(0, adapterSection);
            } else {
                arrayList2.add(adapterSection);
            }
        } else {
            // Without the icon pack adapter, color and shape sections are added, plus mask,
            // color-shape and grid sections when masks are enabled.
            arrayList2.add(new ColorSectionController(activity, recommendViewModel, wallpaperViewModel, viewLifecycleOwner, bundle2));
            IconShapeStore iconShapeStore = IconShapeStore.getInstance(activity);
            arrayList2.add(new IconShapeModel(iconShapeStore, wallpaperViewModel));
            if (activity.getResources().getBoolean(R.bool.icon_back_dec_mask_enable)) {
                IconMaskManager iconMaskManager = IconMaskManager.getInstance(activity);
                ListenerHolder listenerHolder = new ListenerHolder();
                listenerHolder.options = new ArrayList();
                listenerHolder.selectedOptions = new ArrayList();
                listenerHolder.manager = iconMaskManager;
                listenerHolder.activity = activity;
                listenerHolder.appContext = activity.getApplicationContext();
                listenerHolder.wallpaperViewModel = wallpaperViewModel;
                listenerHolder.internalViewModel = internalWallpaperViewModel;
                listenerHolder.lifecycleOwner = viewLifecycleOwner;
                listenerHolder.itemListener = new ItemListHandler(listenerHolder);
                arrayList2.add(listenerHolder);
                ColorShapeManager colorShapeManager = ColorShapeManager.getInstance(activity);
                BottomSheetHolder bottomSheetHolder = new BottomSheetHolder();
                bottomSheetHolder.options = new ArrayList();
                bottomSheetHolder.selectedOptions = new ArrayList();
                // This 2 is replaced a few lines below by the color_shape_display_rows integer
                // resource.
                bottomSheetHolder.displayRows = 2;
                bottomSheetHolder.manager = colorShapeManager;
                bottomSheetHolder.activity = activity;
                bottomSheetHolder.appContext = activity.getApplicationContext();
                bottomSheetHolder.wallpaperViewModel = wallpaperViewModel;
                bottomSheetHolder.internalViewModel = internalWallpaperViewModel;
                bottomSheetHolder.lifecycleOwner = viewLifecycleOwner;
                bottomSheetHolder.displayRows = activity.getResources().getInteger(R.integer.color_shape_display_rows);
                bottomSheetHolder.itemListener = new CallbackAdapter(bottomSheetHolder, 6);
                arrayList2.add(bottomSheetHolder);
                ColorShapeManager gridShapeManager = ColorShapeManager.getInstance(activity);
                // The grid options manager is created once from the application context and then
                // shared.
                if (GridOptionsManager.instance == null) {
                    Context applicationContext = activity.getApplicationContext();
                    applicationContext.getString(R.string.grid_control_metadata_name);
                    ScaleMode scaleMode = new ScaleMode(applicationContext);
                    GridOptionsManager.instance = new GridOptionsManager(scaleMode);
                }
                GridOptionsManager gridOptionsManager = GridOptionsManager.instance;
                arrayList2.add(new GridSectionController(activity, gridShapeManager, gridOptionsManager, wallpaperViewModel));
            }
        }
        // Only sections accepted by SectionAvailableFilter enter sections; the others are dropped
        // without being bound.
        arrayList.addAll((List) ((List<Object>) arrayList2).stream().filter(new SectionAvailableFilter(this)).collect(Collectors.toList()));
        TypeToken token = TypeToken.get(IconMarkBean.class);
        // Themed icon data is requested from the server; responses are parsed as IconMarkBean and
        // delivered to ClockBinder, built on the internal view model.
        Request.Companion.requestData(getContext(), PickerInjector.serverUrl, "themed_icon", "themed_icon", new ClockBinder(internalWallpaperViewModel), token.getType());
        arrayList.forEach(new SectionViewBinder(this, findViewById, inflate, viewGroup3));
        // Posted to run later on the UI thread, after this method returns, with the same state
        // bundle chosen above.
        this.scrollContainer.post(new TaskRunner(29, this, bundle2));
        Point point = ScaleMode.getInstance().getDisplaySize(requireActivity().getWindowManager().getDefaultDisplay());
        float previewScale = ScaleMode.getInstance().getPreviewScale(getContext());
        float dimension = (float) ((int) (((float) point.x) - getResources().getDimension(R.dimen.wallpaper_section_horizontal_padding)));
        // Height is available width times widthScale times previewScale, plus 64 dp; e.g. 1000 px
        // width, widthScale 1.5, previewScale 0.5 and 64 dp of 168 px give 750 + 168 = 918 px.
        int collapsingHeight = (int) (((WallpaperSectionView.widthScale * dimension) * previewScale) + WindowUtils.dpToPx(64.0f, getResources().getDisplayMetrics()));
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) inflate.findViewById(R.id.collapsing_toolbar);
        ViewGroup.LayoutParams layoutParams = collapsingToolbarLayout.getLayoutParams();
        layoutParams.height = collapsingHeight;
        // The collapsing scrim appears once the visible height drops to half the available width.
        collapsingToolbarLayout.setScrimVisibleHeightTrigger((int) (dimension * 0.5f));
        // Without an action bar the 64 dp toolbar allowance is removed again, the action bar is
        // hidden and insets listeners are set on the collapsing toolbar and the menu container.
        if (getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar)) {
            layoutParams.height = collapsingHeight - WindowUtils.dpToPx(64.0f, getResources().getDisplayMetrics());
            View findViewById2 = inflate.findViewById(R.id.action_bar);
            if (findViewById2 != null) {
                findViewById2.setVisibility(8);
            }
            collapsingToolbarLayout.setOnApplyWindowInsetsListener(new ToolbarInsetsListener());
            View findViewById3 = inflate.findViewById(R.id.menu_container);
            if (findViewById3 != null) {
                findViewById3.setOnApplyWindowInsetsListener(new MenuInsetsListener(this));
            }
            View findViewById4 = inflate.findViewById(R.id.apply_wallpaper);
            if (findViewById4 != null) {
                // The separate apply_wallpaper button is shown only in this no-action-bar mode.
                findViewById4.setVisibility(0);
                findViewById4.setOnClickListener(new ColorPickClickListener(this, 8));
            }
            inflate.findViewById(R.id.export);
        }
        AppBarLayout appBarLayout = (AppBarLayout) inflate.findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this.primarySection);
        // The app bar starts collapsed without animation; primarySection receives its offset
        // changes.
        appBarLayout.setExpanded(false, false);
        return inflate;
    }

    /**
     * Scroll position and each section's state must be saved before the sections are released and
     * cleared, or nothing would be left to save.
     */
    @Override
    public final void onDestroyView() {
        Bundle bundle = new Bundle();
        this.savedState = bundle;
        NestedScrollView nestedScrollView = this.scrollContainer;
        if (nestedScrollView != null) {
            bundle.putInt("SCROLL_POSITION_Y", nestedScrollView.getScrollY());
        }
        this.sections.forEach(new SectionStateSaver(bundle, 2));
        ArrayList arrayList = this.sections;
        arrayList.forEach(new SectionReleaser());
        arrayList.clear();
        super.onDestroyView();
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        NestedScrollView nestedScrollView = this.scrollContainer;
        if (nestedScrollView != null) {
            bundle.putInt("SCROLL_POSITION_Y", nestedScrollView.getScrollY());
        }
        this.sections.forEach(new SectionStateSaver(bundle, 2));
        super.onSaveInstanceState(bundle);
    }

    @Override
    public final void handleSettingsIntent() {
        Intent intent = getActivity().getIntent();
        if (intent != null && intent.hasExtra(":settings:fragment_args_key")) {
            this.sections.forEach(new SectionCommand(2));
        }
    }
}
