/*
 * Runs one page of a quick-setup guide, with the mode chosen by the fragment's tag: theme, drawer
 * colour, drawer style, icon size, desktop layout, dock icon shape or default launcher.
 * onCreateView captures the tag, then onViewCreated runs three steps in order: initView binds
 * views and picks which groups show, initData reads stored preferences to check the matching
 * option, and initListeners routes clicks here. Option clicks keep their buttons exclusive by hand
 * and update the preview. Most of them then call saveSetting to write preferences, while
 * dock-shape clicks swap the grid adapter's list. The isChange flag is shared state set along all
 * these paths and read through isChange().
 */
package com.torrovex.launcher.welcomeguide;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.icon.AdaptiveIconShape;

import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.theme.LauncherThemeUtil;

import java.util.ArrayList;

import drawer.DrawerStyleUtil;

public class QuickSettingFragment extends Fragment implements View.OnClickListener {
    private ImageView leftStyleShow, rightStyleShow, centerStyleShow;

    private ImageView styleToast;
    private TextView chooseStyle;
    private Resources res;
    private FragmentActivity mContext;

    /**
     * llStyle is the preview area; on the parallax build initView also adds a top margin to it.
     */
    private RelativeLayout llStyle, leftSelect, rightSelect;
    private LinearLayout llChoose;
    private RadioButton leftRadio, rightRadio, aboveRadio, belowRadio;

    /**
     * Read through isChange(). On the two-option and default-launcher pages it is false for the
     * left or upper option and true for the right or lower one. The icon-size and drawer-style
     * pages set it false for the first option and true for the second, and leave it as it was for
     * the third.
     */
    private boolean isChange = false;
    /**
     * Tag the fragment was added with. Every switch in this class compares it with fixed mode
     * names, and a tag matching none gets no mode-specific set-up.
     */
    private String mFragmentName;

    /**
     * Views of the dock-shape page; the grid's cells are sized from dockShapeIv's measured width.
     */
    private Group dockShapeGroup;
    private ImageView dockShapeIv;
    private RecyclerView dockShapeRv;
    private RadioButton dockShapeRb1;
    private RadioButton dockShapeRb2;
    private RadioButton dockShapeRb3;
    /**
     * Drawable ids for the three dock-shape choices. These lists are final and outlive the
     * fragment's view, so initView clears them before refilling. The adapter holds a reference to
     * one of them, not a copy.
     */
    private final ArrayList<Integer> shapeDrawables1 = new ArrayList<>();
    private final ArrayList<Integer> shapeDrawables2 = new ArrayList<>();
    private final ArrayList<Integer> shapeDrawables3 = new ArrayList<>();
    /**
     * Public shape lists filled once when the class loads. sShape1 holds four entries that are all
     * the same shape; sShape2 holds fifteen distinct shapes in a fixed order.
     */
    public static final ArrayList<AdaptiveIconShape> sShape1 = new ArrayList<>();
    public static final ArrayList<AdaptiveIconShape> sShape2 = new ArrayList<>();

    static {
        sShape1.add(AdaptiveIconShape.HEART);
        sShape1.add(AdaptiveIconShape.HEART);
        sShape1.add(AdaptiveIconShape.HEART);
        sShape1.add(AdaptiveIconShape.HEART);

        sShape2.add(AdaptiveIconShape.CIRCLE);
        sShape2.add(AdaptiveIconShape.HEART);
        sShape2.add(AdaptiveIconShape.SQUIRCLE);
        sShape2.add(AdaptiveIconShape.TEARDROP);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_4);
        sShape2.add(AdaptiveIconShape.LEMON);
        sShape2.add(AdaptiveIconShape.HIVE);
        sShape2.add(AdaptiveIconShape.STAR);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_3);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_5);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_7);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_12);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_13);
        sShape2.add(AdaptiveIconShape.ICON_SHAPE_15);
        sShape2.add(AdaptiveIconShape.FRIED_EGG);
    }
    // Icon size / drawer style choice
    private Group quickSettingIconGroup;
    /**
     * The three buttons are shared by the icon-size and drawer-style pages; each mode relabels
     * them and gives them its own meaning.
     */
    private RadioButton rbSmall, rbNormal, rbLarge;
    /**
     * Drawer orientation chosen on this page: vertical, horizontal or vertical_section. Clicks set
     * it before calling saveSetting, which writes whatever it holds.
     */
    private String mStyle;
    private ImageView ivIconSize;

    // Default launcher choice
    private Group llChooseDefaultLauncherGroup;
    /**
     * Icon scale to save. It is only ever assigned the literals 0.9, 1 or 1.1, which is why
     * saveSetting can compare it with == against those same literals.
     */
    private float mSizeF;

    /**
     * Sets texts and the preview for the current mode and checks the option that matches stored
     * preferences. It writes to views bound by initView, so it must run after it, and it uses
     * getActivity, so the fragment must be attached.
     */
    private void initData() {
        mContext = getActivity();
        res = mContext.getResources();

        switch (mFragmentName) {
            case "theme_fragment":
                leftStyleShow.setImageResource(R.drawable.quick_set_theme_left);
                rightStyleShow.setImageResource(R.drawable.quick_set_theme_right);
                leftRadio.setText(res.getString(R.string.quick_set_theme_left));
                rightRadio.setText(res.getString(R.string.quick_set_theme_right));
                chooseStyle.setText(res.getString(R.string.quick_set_style_theme));

                // init
                String themePackageName = LauncherThemeUtil.getThemePackageName(mContext, true);

                // Under these two build flags a different pair of packages is matched, and the
                // radio labels are replaced with those themes' names.
                if (Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER) {
                    if (TextUtils.equals("com.oro.launcher.o.s8", themePackageName)) {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    } else if (TextUtils.equals("com.oro.launcher.o.s8_no_unity", themePackageName)) {
                        leftRadio.setChecked(false);
                        rightRadio.setChecked(true);
                    } else {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    }

                    leftRadio.setText(res.getString(R.string.android_o_s8_unity_theme));
                    rightRadio.setText(res.getString(R.string.android_o_s8_theme));
                } else {
                    if (TextUtils.equals("com.oro.launcher.o.emui", themePackageName)) {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    } else if (TextUtils.equals("com.oro.launcher.o.round", themePackageName)) {
                        leftRadio.setChecked(false);
                        rightRadio.setChecked(true);
                    } else {
                        leftRadio.setChecked(true);
                        rightRadio.setChecked(false);
                    }
                }
                break;
            case "dock_icon_shape":
                chooseStyle.setText(res.getString(R.string.quick_set_dock_shape));
                dockShapeRb1.setChecked(true);
                dockShapeRb2.setChecked(false);
                dockShapeRb3.setChecked(false);
                dockShapeRb1.setText("Shape1");
                dockShapeRb2.setText("Shape2");
                dockShapeRb3.setText("Default Shape");

                // The adapter is only created in this mode. The grid has four columns in vertical
                // orientation and starts on the first list, to match the first button checked
                // above.
                adapter = new DockShapeAdapter(this);
                dockShapeRv.setLayoutManager(new GridLayoutManager(mContext, 4, 1, false));
                DockShapeAdapter.setDrawableIds(adapter, shapeDrawables1);
                dockShapeRv.setAdapter(adapter);
                break;
            case "drawer_fragment":
                leftStyleShow.setImageResource(R.drawable.quick_set_drawer_dark);
                rightStyleShow.setImageResource(R.drawable.quick_set_drawer_light);
                leftRadio.setText(res.getString(R.string.quick_set_drawer_dark));
                rightRadio.setText(res.getString(R.string.quick_set_drawer_light));
                chooseStyle.setText(res.getString(R.string.quick_set_style_drawer_color));

                // init
                String color = DrawerStyleUtil.getDrawerBgColorStyle(mContext);
                if (color != null && color.equals("Dark")) {
                    leftRadio.setChecked(true);
                    rightRadio.setChecked(false);
                } else if (color != null && color.equals("Light")) {
                    leftRadio.setChecked(false);
                    rightRadio.setChecked(true);
                } else {
                    leftRadio.setChecked(true);
                    rightRadio.setChecked(false);
                }
                break;
            case "drawer_style_fragment":
                chooseStyle.setText(res.getString(R.string.quick_set_style_drawer_style));
                rbSmall.setText("Vertical");
                rbNormal.setText("Horizontal");
                rbLarge.setText("Vertical+Sections");
                // Stored drawer orientation; it selects which of the three buttons and previews is
                // shown as current.
                String style = LauncherPrefs.getString(mContext, R.string.default_drawer_style_orientation,
                        "ui_drawer_style");
                mStyle = style;
                // There is no final else, so a stored value other than the three names leaves
                // every option unchecked and the preview unchanged.
                if (TextUtils.equals("vertical", style)) {
                    // vertical
                    isChange = false;
                    rbSmall.setChecked(true);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources()
                            .getDrawable(R.drawable.quick_set_drawer_dark_vertical));
                } else if (TextUtils.equals("horizontal", style)) {
                    // horizontal
                    isChange = true;
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(true);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources()
                            .getDrawable(R.drawable.quick_set_drawer_dark_horizontal));
                } else if (TextUtils.equals("vertical_section", style)) {
                    // vertical classify
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(true);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_classfy));
                }
                break;
            case "icon_size_fragment":
                chooseStyle.setText(res.getString(R.string.quick_set_style_icon_size));
                rbSmall.setText(R.string.small_icon);
                rbNormal.setText(R.string.normal_icon);
                rbLarge.setText(R.string.large_icon);
                // init
                float size = LauncherPrefs.getFloatCustomDefault(mContext, "ui_desktop_icon_scale");
                mSizeF = 1f;
                if (size < 1f) {
                    isChange = false;
                    rbSmall.setChecked(true);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_small));
                    mSizeF = 0.9f;
                } else if (size == 1f) {
                    isChange = true;
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(true);
                    rbLarge.setChecked(false);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_meduim));
                    mSizeF = 1f;
                } else if (size > 1f) {
                    rbSmall.setChecked(false);
                    rbNormal.setChecked(false);
                    rbLarge.setChecked(true);
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_big));
                    mSizeF = 1.1f;
                }
                break;
            case "desktop_fragment":
                leftStyleShow.setImageResource(R.drawable.quick_set_desktop_classic);
                rightStyleShow.setImageResource(R.drawable.quick_set_desktop_pixel);
                leftRadio.setText(res.getString(R.string.quick_set_desktop_classic));
                rightRadio.setText(res.getString(R.string.quick_set_desktop_pixel));

                // init
                boolean dockSearchBar = LauncherPrefs.getBooleanCustomDefault$1(getContext(),
                        "pref_hotseat_search", getContext().getResources().getBoolean(R.bool.show_hotseat_search));
                if (dockSearchBar == false) {
                    leftRadio.setChecked(true);
                    rightRadio.setChecked(false);
                    isChange = false;
                    // Saving right away writes the dock flags that saveSetting ties to each
                    // option, so they match the search-bar state as soon as the page opens, before
                    // any tap.
                    saveSetting(true);
                } else {
                    leftRadio.setChecked(false);
                    rightRadio.setChecked(true);
                    isChange = true;
                    saveSetting(false);
                }

                chooseStyle.setText(res.getString(R.string.quick_set_style_desktop));
                break;
            case "apply_fragment":
                centerStyleShow.setImageResource(R.drawable.quick_set_default_launcher);
                aboveRadio.setText(res.getString(R.string.quick_set_default_launcher));
                belowRadio.setText(res.getString(R.string.quick_set_default_launcher_later));
                chooseStyle.setText(res.getString(R.string.quick_set_style_default_launcher));

                // init
                isChange = true;
                aboveRadio.setChecked(false);
                belowRadio.setChecked(true);
                break;
        }
    }

    /**
     * Registers this fragment on the clickable options of every mode, including views hidden in
     * the current one; onClick tells them apart by view id. The left and right choices listen on
     * their surrounding layouts rather than on the radio buttons, so onClick sets those buttons'
     * checked state itself.
     */
    private void initListeners() {
        styleToast.setOnClickListener(this);
        leftSelect.setOnClickListener(this);
        rightSelect.setOnClickListener(this);
        rbSmall.setOnClickListener(this);
        rbNormal.setOnClickListener(this);
        rbLarge.setOnClickListener(this);
        aboveRadio.setOnClickListener(this);
        belowRadio.setOnClickListener(this);
        dockShapeRb1.setOnClickListener(this);
        dockShapeRb2.setOnClickListener(this);
        dockShapeRb3.setOnClickListener(this);
    }

    private void initView(View view) {
        llStyle = view.findViewById(R.id.setting_drawer_style);
        // Extra top margin on the parallax launcher
        if (llStyle != null && Utilities.IS_PARALLAX_LAUNCHER) {
            ViewGroup.LayoutParams llStyleLayoutParams = llStyle.getLayoutParams();
            if (llStyleLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) llStyleLayoutParams).topMargin = (int) (36 * Resources.getSystem()
                        .getDisplayMetrics().density);
            }
        }

        llChoose = view.findViewById(R.id.setting_drawer_style_choose);
        chooseStyle = view.findViewById(R.id.choose_style);
        styleToast = view.findViewById(R.id.style_toast);

        leftSelect = view.findViewById(R.id.left_select);
        rightSelect = view.findViewById(R.id.right_select);
        leftRadio = view.findViewById(R.id.left_radio);
        rightRadio = view.findViewById(R.id.right_radio);
        leftStyleShow = view.findViewById(R.id.left_style_show);
        rightStyleShow = view.findViewById(R.id.right_style_show);
        setRadioDrawable(leftRadio);
        setRadioDrawable(rightRadio);

        dockShapeGroup = view.findViewById(R.id.dock_shape_group);
        dockShapeIv = view.findViewById(R.id.dock_shape_show);
        dockShapeRv = view.findViewById(R.id.dock_shape_rv);
        dockShapeRb1 = view.findViewById(R.id.dock_shape_rb_1);
        // The list is cleared first because the field survives view recreation, and refilling
        // without clearing would append a second set of four ids.
        shapeDrawables1.clear();
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_teardrop);
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_heart);
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_12);
        shapeDrawables1.add(R.drawable.ic_adaptive_shape_8);

        dockShapeRb2 = view.findViewById(R.id.dock_shape_rb_2);
        shapeDrawables2.clear();
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_15);
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_heart);
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_circle);
        shapeDrawables2.add(R.drawable.ic_adaptive_shape_flower_6);

        dockShapeRb3 = view.findViewById(R.id.dock_shape_rb_3);
        shapeDrawables3.clear();
        // The default-shape list repeats one drawable four times, so the grid shows four identical
        // cells.
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);
        shapeDrawables3.add(R.drawable.ic_adaptive_shape_square_round);

        setRadioDrawable(dockShapeRb1);
        setRadioDrawable(dockShapeRb2);
        setRadioDrawable(dockShapeRb3);

        quickSettingIconGroup = view
                .findViewById(R.id.quick_setting_icon_size_group);
        rbSmall = view.findViewById(R.id.rb_small);
        rbNormal = view.findViewById(R.id.rb_normal);
        rbLarge = view.findViewById(R.id.rb_large);
        ivIconSize = view.findViewById(R.id.iv_icon_size);
        setRadioDrawable(rbSmall);
        setRadioDrawable(rbNormal);
        setRadioDrawable(rbLarge);

        llChooseDefaultLauncherGroup = view.findViewById(R.id.quick_setting_set_default_launcher_group);
        RelativeLayout rlCenter = view.findViewById(R.id.center_select);
        aboveRadio = view.findViewById(R.id.above_radio);
        belowRadio = view.findViewById(R.id.below_radio);
        centerStyleShow = view.findViewById(R.id.center_style_show);
        setRadioDrawable(aboveRadio);
        setRadioDrawable(belowRadio);

        // Shows the control group for the mode and hides the others. Any group a case does not
        // touch keeps the visibility set in the layout.
        switch (mFragmentName) {
            case "theme_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.VISIBLE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);

            case "desktop_fragment":
            case "drawer_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.VISIBLE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);
                break;
            case "dock_icon_shape":
                llChoose.setVisibility(View.GONE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);
                dockShapeGroup.setVisibility(View.VISIBLE);
                break;
            case "drawer_style_fragment":
            case "icon_size_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.GONE);
                quickSettingIconGroup.setVisibility(View.VISIBLE);
                llChooseDefaultLauncherGroup.setVisibility(View.GONE);
                dockShapeGroup.setVisibility(View.GONE);
                break;
            case "apply_fragment":
                llStyle.setVisibility(View.VISIBLE);
                llChoose.setVisibility(View.GONE);
                quickSettingIconGroup.setVisibility(View.GONE);
                llChooseDefaultLauncherGroup.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Writes the current choice to preferences. isLeft picks between the two options on the theme,
     * drawer-colour and desktop pages. The drawer-style and icon-size pages ignore it and save
     * mStyle or mSizeF, which the caller sets first. Other modes write nothing here.
     */
    private void saveSetting(boolean isLeft) {
        switch (mFragmentName) {
            case "theme_fragment":
                if (isLeft) {
                    String packageName;
                    // The left theme package depends on build flags, with three possible fixed
                    // packages; the right option chooses between two.
                    if (Utilities.IS_GN8_LAUNCHER || Utilities.IS_GS8_LAUNCHER) {
                        packageName = "com.oro.launcher.o.s8";
                    } else if (Utilities.IS_RR_LAUNCHER) {
                        packageName = "com.oro.launcher.wallpaper_adapter_samsung";
                    } else {
                        packageName = "com.oro.launcher.o.emui";
                    }
                    ThemeLikeStore.setThemePackageName(mContext, packageName);
                } else {
                    String packageName;
                    if (Utilities.IS_GN8_LAUNCHER || Utilities.IS_GS8_LAUNCHER) {
                        packageName = "com.oro.launcher.o.s8_no_unity";
                    } else {
                        packageName = "com.oro.launcher.o.round";
                    }
                    ThemeLikeStore.setThemePackageName(mContext, packageName);
                }
                break;
            case "drawer_fragment":
                if (isLeft) {
                    DrawerStyleUtil.setDrawerBgColorStyle(mContext, "Dark");
                    // Each colour style also stores a matching colour int under ui_drawer_color: a
                    // fixed colour parsed from a hex string for dark, and a resource colour for
                    // light.
                    LauncherPrefs.putInt(getActivity(), Color.parseColor("#DFffffff"), "ui_drawer_color");
                } else {
                    DrawerStyleUtil.setDrawerBgColorStyle(mContext, "Light");
                    LauncherPrefs.putInt(getActivity(), getResources().getColor(R.color.allapps_icon_text_dark_color),
                            "ui_drawer_color");
                }
                break;
            case "drawer_style_fragment":
                // An mStyle other than the three names writes nothing. The flag follows the same
                // pattern as in initData: false for vertical, true for horizontal, unchanged for
                // vertical_section.
                if (TextUtils.equals("vertical", mStyle)) {
                    LauncherPrefs.putString(mContext, "ui_drawer_style",
                            "vertical");
                    isChange = false;
                } else if (TextUtils.equals("horizontal", mStyle)) {
                    LauncherPrefs.putString(mContext, "ui_drawer_style",
                            "horizontal");
                    isChange = true;
                } else if (TextUtils.equals("vertical_section", mStyle)) {
                    LauncherPrefs.putString(mContext, "ui_drawer_style",
                            "vertical_section");
                }
                break;
            case "desktop_fragment":
                if (isLeft) {
                    // Both options turn the dock background off and differ in the hotseat search
                    // flag. The right option also turns on the navigation bar background, but only
                    // where Utilities.hasNavBar reports a navigation bar.
                    LauncherPrefs.putBoolean(mContext, "ui_dock_background_enable",
                            false);
                    LauncherPrefs.putBoolean(mContext,
                            "pref_hotseat_search", false);
                } else {
                    LauncherPrefs.putBoolean(mContext, "ui_dock_background_enable",
                            false);
                    if (Utilities.hasNavBar(getResources())) {
                        LauncherPrefs.putBoolean(mContext, "ui_dock_navigation_bar_bg_enable",
                                true);
                    }
                    LauncherPrefs.putBoolean(mContext,
                            "pref_hotseat_search", true);
                }
                break;
            case "icon_size_fragment":
                // The same scale goes to both the desktop and drawer keys. The exact float
                // comparison holds because mSizeF only ever holds these literals. For 1.1 the flag
                // is left as it was.
                if (mSizeF == 0.9f) {
                    LauncherPrefs.putFloat(
                            mContext, "ui_desktop_icon_scale", mSizeF);
                    LauncherPrefs.putFloat(mContext,
                            "ui_drawer_icon_scale", mSizeF);
                    isChange = false;
                } else if (mSizeF == 1f) {
                    LauncherPrefs.putFloat(
                            mContext, "ui_desktop_icon_scale", mSizeF);
                    LauncherPrefs.putFloat(mContext,
                            "ui_drawer_icon_scale", mSizeF);
                    isChange = true;
                } else if (mSizeF == 1.1f) {
                    LauncherPrefs.putFloat(
                            mContext, "ui_desktop_icon_scale", mSizeF);
                    LauncherPrefs.putFloat(mContext,
                            "ui_drawer_icon_scale", mSizeF);
                }
                break;
        }
    }

    /**
     * Puts the selector drawable on the button's left side, sized 20dp square (40px at density
     * 2.0). setBounds is required because setCompoundDrawables draws with the drawable's current
     * bounds instead of its intrinsic size.
     */
    private void setRadioDrawable(RadioButton radioButton) {
        Drawable left = getResources().getDrawable(R.drawable.quick_set_selector);
        left.setBounds(0, 0, Utilities.pxFromDp(20, getResources().getDisplayMetrics()),
                Utilities.pxFromDp(20, getResources().getDisplayMetrics()));
        radioButton.setCompoundDrawables(left, null, null, null);
    }

    /**
     * Gives the adapter the preview image whose measured width sizes the grid cells.
     */
    public static ImageView getDockShapeIv(QuickSettingFragment fragment) {
        return fragment.dockShapeIv;
    }

    /**
     * Current value of the flag that initData, saveSetting and onClick update; the page itself
     * never reads it.
     */
    public final boolean isChange() {
        return isChange;
    }

    /**
     * Dispatches on view id rather than mode, so shared buttons such as rb_small behave per mode
     * through the inner switches.
     */
    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        // The help icon shows a toast chosen by mode; dock_icon_shape has no case here, so no
        // toast appears on that page.
        if (vId == R.id.style_toast) {
            switch (mFragmentName) {
                case "theme_fragment":
                    Toast.makeText(mContext, res.getString(R.string.quick_set_theme_toast), Toast.LENGTH_SHORT).show();
                    break;
                case "drawer_fragment":
                    Toast.makeText(mContext, res.getString(R.string.quick_set_drawer_toast), Toast.LENGTH_SHORT).show();
                    break;
                case "icon_size_fragment":
                    Toast.makeText(mContext, res.getString(R.string.quick_set_icon_size_toast), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case "desktop_fragment":
                    Toast.makeText(mContext, res.getString(R.string.quick_set_desktop_toast), Toast.LENGTH_SHORT).show();
                    break;
                case "drawer_style_fragment":
                    Toast.makeText(mContext, res.getString(R.string.quick_set_drawer_style_toast), Toast.LENGTH_SHORT)
                            .show();
                    break;
                case "apply_fragment":
                    Toast.makeText(mContext, res.getString(R.string.quick_set_default_launcher_toast),
                            Toast.LENGTH_SHORT)
                            .show();
                    break;
            }
        } else if (vId == R.id.left_select) {
            // The two sides are kept exclusive by hand: the other radio is unchecked, this one
            // checked, then the choice is saved and the flag set.
            if (rightRadio.isChecked()) {
                rightRadio.setChecked(false);
            }
            leftRadio.setChecked(true);
            // save the value of the left item
            saveSetting(true);
            isChange = false;
        } else if (vId == R.id.right_select) {
            if (leftRadio.isChecked()) {
                leftRadio.setChecked(false);
            }
            rightRadio.setChecked(true);
            // save the value of the right item
            saveSetting(false);
            isChange = true;
        } else if (vId == R.id.above_radio) {
            // Only the checked state and the flag change; the default-launcher choice is not
            // written to preferences here.
            if (belowRadio.isChecked()) {
                belowRadio.setChecked(false);
            }
            aboveRadio.setChecked(true);
            isChange = false;
        } else if (vId == R.id.below_radio) {
            if (aboveRadio.isChecked()) {
                aboveRadio.setChecked(false);
            }
            belowRadio.setChecked(true);
            isChange = true;
        } else if (vId == R.id.rb_small) {
            // The three options are made exclusive by hand. The mode switch sets mStyle or mSizeF
            // and the preview first, because saveSetting reads that value. The false argument has
            // no effect in either of these two modes.
            if (rbNormal.isChecked()) {
                rbNormal.setChecked(false);
            }
            if (rbLarge.isChecked()) {
                rbLarge.setChecked(false);
            }
            rbSmall.setChecked(true);
            // save
            switch (mFragmentName) {
                case "drawer_style_fragment":
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_vertical));
                    mStyle = "vertical";
                    break;
                case "icon_size_fragment":
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_small));
                    mSizeF = 0.9f;
                    break;
            }
            saveSetting(false);
        } else if (vId == R.id.rb_normal) {
            if (rbSmall.isChecked()) {
                rbSmall.setChecked(false);
            }
            if (rbLarge.isChecked()) {
                rbLarge.setChecked(false);
            }
            rbNormal.setChecked(true);
            // save
            switch (mFragmentName) {
                case "drawer_style_fragment":
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_horizontal));
                    mStyle = "horizontal";
                    break;
                case "icon_size_fragment":
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_meduim));
                    mSizeF = 1f;
                    break;
            }
            saveSetting(false);
        } else if (vId == R.id.rb_large) {
            if (rbSmall.isChecked()) {
                rbSmall.setChecked(false);
            }
            if (rbNormal.isChecked()) {
                rbNormal.setChecked(false);
            }
            rbLarge.setChecked(true);
            // save
            switch (mFragmentName) {
                case "drawer_style_fragment":
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_drawer_dark_classfy));
                    mStyle = "vertical_section";
                    break;
                case "icon_size_fragment":
                    ivIconSize.setImageDrawable(getResources().getDrawable(R.drawable.quick_set_desktop_size_big));
                    mSizeF = 1.1f;
                    break;
            }
            saveSetting(false);
        } else if (vId == R.id.dock_shape_rb_1) {
            // Only the other two buttons are unchecked, since the tapped RadioButton checks itself
            // when clicked. The grid then gets this choice's list and a notifyDataSetChanged,
            // because setDrawableIds only swaps the reference. The choice is stored as 0.
            if (dockShapeRb2.isChecked()) {
                dockShapeRb2.setChecked(false);
            }
            if (dockShapeRb3.isChecked()) {
                dockShapeRb3.setChecked(false);
            }
            DockShapeAdapter.setDrawableIds(adapter, shapeDrawables1);
            adapter.notifyDataSetChanged();
            // save setting
            LauncherPrefs.setDockShape(getContext(), 0);
        } else if (vId == R.id.dock_shape_rb_2) {
            if (dockShapeRb1.isChecked()) {
                dockShapeRb1.setChecked(false);
            }
            if (dockShapeRb3.isChecked()) {
                dockShapeRb3.setChecked(false);
            }
            DockShapeAdapter.setDrawableIds(adapter, shapeDrawables2);
            adapter.notifyDataSetChanged();
            // save setting
            LauncherPrefs.setDockShape(getContext(), 1);
        } else if (vId == R.id.dock_shape_rb_3) {
            if (dockShapeRb1.isChecked()) {
                dockShapeRb1.setChecked(false);
            }

            if (dockShapeRb2.isChecked()) {
                dockShapeRb2.setChecked(false);
            }
            DockShapeAdapter.setDrawableIds(adapter, shapeDrawables3);
            adapter.notifyDataSetChanged();
            // save setting
            LauncherPrefs.setDockShape(getContext(), -1);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The tag given when the fragment was added selects the mode. It is read here so it is
        // already set when onViewCreated runs the mode switches.
        mFragmentName = getTag();
        return inflater.inflate(R.layout.quick_setting_fragment, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Each set-up step is wrapped on its own, so an exception in one is swallowed and the
        // later steps still run. The order matters because initData and initListeners use the
        // views that initView binds.
        try {
            initView(view);
        } catch (Exception e) {
        }
        try {
            initData();
        } catch (Exception e) {
        }
        try {
            initListeners();
        } catch (Exception e) {
        }
    }

    /**
     * Created by initData only in the dock_icon_shape mode; the dock-shape clicks use it to swap
     * lists and redraw the grid.
     */
    private DockShapeAdapter adapter;
}
