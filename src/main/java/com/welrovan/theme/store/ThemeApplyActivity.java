/*
 * Builds a detail screen for one theme taken from the "theme_data" extra of the launching Intent.
 * onCreate picks tall or normal preview URLs, restores the like state from ThemeLikeStore and
 * sizes the previews from the screen height. It then calls addPreviewPic and loadPreview in that
 * order, because loadPreview draws into the preview view that addPreviewPic creates. loadPreview
 * shows a remote image, a row of gallery images or a bundled drawable chosen by package name.
 * onClick applies an installed theme by saving it, sending broadcasts limited to this app and
 * starting a wallpaper step, or sends an uninstall request. onGlobalLayout recomputes the sizes,
 * but only after layoutReady is true.
 */
package com.welrovan.theme.store;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.f_2;
import androidx.viewpager2.widget.o_2;

import app.dispatch2.ClickDispatcher;
import app.dispatch2.ThemeApplyImageTarget;
import app.dispatch2.WallpaperApplyTask;
import app.dispatch2.ThemeApplyCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.midelor.ToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.graphics.PlaceholderDrawable;
import tasks.TaskRunnable;
import themedata.ThemeItem;
import app.util.ListUtils;
import iconpack.widget.IconPackComposeUtils;
import window.WindowUtils;
import app.store.ThemeStoreData;
import uiutil.LoadingDialog;
import network.NetworkUtils;
import util.FileUtils;
import util.ThemeUtils;
import style.ActivityStyleHelper;

/**
 * Theme detail page activity that displays theme preview images, name, like count,
 * and provides download/apply button functionality.
 */
public class ThemeApplyActivity extends ToolbarActivity implements View.OnClickListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Despite the name, this is derived from the screen height: ActivityStyleHelper.screenHeight
     * minus 74dp and 48dp and, when a navigation bar exists, minus its height. onCreate and
     * onGlobalLayout recompute it, and picWidth is taken from it.
     */
    public int availableWidth;
    public ImageView deleteIcon;
    /**
     * Like state read from ThemeLikeStore in onCreate, keyed by theme name when themeId is set and
     * by package name otherwise; it is copied into themeData.isLike to pick the heart icon.
     */
    public boolean isLiked;
    public View finishIcon;
    /**
     * Created only when an apply starts and null until then, which is what showApplySuccess checks
     * before it dismisses and toasts.
     */
    public LoadingDialog progressDialog;
    /**
     * The single preview image inflated by addPreviewPic; loadPreview draws the remote or bundled
     * preview into it and onGlobalLayout adjusts its ratio.
     */
    public ImageView previewImage;
    /**
     * List index received as the "position" extra (0 if absent) and sent back unchanged in the
     * apply and uninstall broadcasts.
     */
    public int position;
    /**
     * True when the theme has tall preview URLs; it selects the 9:19 ratio over 9:16, the 0.42
     * width factor over 0.52 and the taller gallery height.
     */
    public boolean isTallScreen = false;
    /**
     * Gate for onGlobalLayout: while false, each layout pass returns at once. No method in this
     * class sets it to true.
     */
    public boolean layoutReady = false;
    public LinearLayout likeLayout;
    public LinearLayout picContainer;
    /**
     * Base width of a gallery preview in pixels: 0.42 or 0.52 of availableWidth, truncated to an
     * int.
     */
    public int picWidth;
    public RelativeLayout downloadRoot;
    public Button downloadButton;
    /**
     * Count shown beside the heart, after onCreate has checked it against the theme's own count.
     */
    public int likeNum;
    public View picItem;
    public boolean pendingLayout = false;
    /**
     * Up to three gallery URLs taken from the preview list with its first entry skipped; a slot
     * with no usable URL stays null and loadPreview skips it.
     */
    public String[] previewPics;
    public ImageView loveIcon;

    /**
     * Title header layout
     */
    public RelativeLayout titleLayout;
    /**
     * Theme name text view
     */
    public TextView nameText;
    /**
     * Title text view
     */
    public TextView titleText;
    /**
     * Like count text view
     */
    public TextView likeNumText;
    public FrameLayout contentFrame;
    /**
     * Read from the "theme_data" extra and used at once in onCreate with no null check. onClick
     * changes isApplied on this same object.
     */
    public ThemeItem themeData;

    /**
     * Inflates one preview item, keeps it in picItem and its image in previewImage, sets the
     * image's constraint ratio from isTallScreen, and appends it to picContainer filling both
     * directions (-1 is MATCH_PARENT). isTallScreen must be set before this runs, and this must
     * run before loadPreview. In the gallery case this item stays first in picContainer, ahead of
     * the gallery items.
     */
    public final void addPreviewPic() {
        View pic = View.inflate(this, R.layout.theme_download_theme_pic_item, null);
        this.picItem = pic;
        this.previewImage = (ImageView) pic.findViewById(R.id.theme_pic);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.previewImage.getLayoutParams();
        layoutParams.dimensionRatio = this.isTallScreen ? "9:19" : "9:16";
        this.previewImage.setLayoutParams(layoutParams);
        this.picContainer.addView(this.picItem, new LinearLayout.LayoutParams(-1, -1));
    }

    public final void loadPreview() {
        // Three outcomes: a non-empty previewUrl is loaded remotely into previewImage. Otherwise,
        // a package that is in none of the names below and is null or contains "launcher" gets a
        // gallery built from previewPics. Every other package falls through to a bundled drawable
        // chosen by name.
        if (!TextUtils.isEmpty(this.themeData.previewUrl)) {
            // Loads at high priority and shows a placeholder until the image arrives; the result
            // is handed to a ThemeApplyImageTarget bound to previewImage instead of going straight
            // into the view.
            RequestBuilder request = (RequestBuilder) Glide
                    .with(this).load(this.themeData.previewUrl).placeholder(new PlaceholderDrawable(this))
                    .priority(Priority.HIGH);
            request.into(new ThemeApplyImageTarget(this, this.previewImage));
        } else {
            // Each package with a bundled preview below is in this list except
            // com.welrovan.theme.parallax_theme, which has no "launcher" in it and so still
            // reaches the switch. com.oro.launcher.color_theme is listed but matches no case
            // below, so it ends with no drawable. TextUtils.equals accepts a null packageName, and
            // a null name takes the gallery path.
            if (!TextUtils.equals("com.oro.launcher.Native", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.round", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.teardrop", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.s8", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.s8_no_unity", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.ios", this.themeData.packageName)
                    && !TextUtils.equals("com.oro.launcher.o.square", this.themeData.packageName)
                    && (!TextUtils.equals("com.oro.launcher.color_theme", this.themeData.packageName)
                    && !TextUtils.equals("launcher.pie.launcher.AndroidP", this.themeData.packageName)
                    && !TextUtils.equals("launcher.pie.launcher.Native", this.themeData.packageName)
                    && !TextUtils.equals("launcher.pie.launcher.Android_ROUND", this.themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.AndroidP", this.themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Native", this.themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Android_ROUND", this.themeData.packageName)
                    && (!TextUtils.equals("launcher.mi.launcher.v2.Mi10", this.themeData.packageName)
                    && !TextUtils.equals("launcher.mi.launcher.v2.Mi10_UNBOUNDED", this.themeData.packageName)
                    && (!TextUtils.equals(getPackageName() + ".love_biz", this.themeData.packageName)
                    && !TextUtils.equals(getPackageName() + ".love_simple", this.themeData.packageName)
                    && !TextUtils.equals(getPackageName() + ".love_color", this.themeData.packageName)
                    && !TextUtils.equals(getPackageName() + ".love_lux", this.themeData.packageName)
                    && !TextUtils.equals(getPackageName() + ".galaxy_star", this.themeData.packageName)
                    && !TextUtils.equals(getPackageName() + ".xz_aries", this.themeData.packageName) && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".galaxy")
                    && !TextUtils.equals(this.themeData.packageName, "launcher.mi.launcher.v2.Mi10_UNBOUNDED")
                    && !TextUtils.equals(this.themeData.packageName, "launcher.note10.launcher.Android_ROUND")
                    && (!TextUtils.equals(this.themeData.packageName, "launcher.note10.launcher.Native") && (!TextUtils.equals(this.themeData.packageName,
                    "launcher.note10.launcher.galaxy") && (!TextUtils.equals(this.themeData.packageName, "launcher.d3d.launcher.3dLive")
                    && (!TextUtils.equals(this.themeData.packageName, "launcher.d3d.launcher.Native") && (!TextUtils.equals(this.themeData.packageName,
                    "launcher.d3d.effect.launcher.3dLive") && (!TextUtils.equals(this.themeData.packageName, "launcher.d3d.effect.launcher.Native")
                    && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".sy") && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".n4d")
                    && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".gn8") && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".animal_bold_line")
                    && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".Native") && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".cube_3d_theme")
                    && (!TextUtils.equals(this.themeData.packageName, getPackageName() + ".3dLive") && (!TextUtils.equals(this.themeData.packageName, "theme_winner")
                    && (!TextUtils.equals(this.themeData.packageName, "com.oro.launcher.o.emui") && (!TextUtils.equals(this.themeData.packageName,
                    "com.oro.launcher.wallpaper_adapter_native") && !TextUtils.equals(this.themeData.packageName, "com.oro.launcher.wallpaper_adapter_circle")
                    && !TextUtils.equals(this.themeData.packageName, "com.oro.launcher.wallpaper_adapter_ios")
                    && !TextUtils.equals(this.themeData.packageName, "com.oro.launcher.wallpaper_adapter_samsung")
                    && !TextUtils.equals(this.themeData.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_1")
                    && !TextUtils.equals(this.themeData.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_2")
                    && !TextUtils.equals(this.themeData.packageName, "com.oro.launcher.wallpaper_adapter_gradient_samsung_3")
                    && !TextUtils.equals(this.themeData.packageName, "com.welrovan.theme.internal_13")
                    && !TextUtils.equals(this.themeData.packageName, "com.welrovan.theme.wallpaper_adapter")
                    && !TextUtils.equals(this.themeData.packageName, "com.welrovan.theme.wallpaper_adapter_custom")))))))))))))))))))))) {
                String str = this.themeData.packageName;
                // Reached only for a package outside the list. A null name, or one containing
                // "launcher", builds the gallery and returns; any other name falls through to the
                // lookup below, where an unmatched name leaves previewResId at -1 and nothing is
                // drawn.
                if (str == null || str.contains("launcher")) {
                    // Each non-null previewPics entry gets its own inflated item; an exception on
                    // one item is printed and the loop goes on to the next.
                    for (int i = 0; i < this.previewPics.length; i++) {
                        String url = this.previewPics[i];
                        if (url == null) {
                            continue;
                        }

                        try {
                            View previewPic = View.inflate(this, R.layout.theme_download_theme_pic_item, null);
                            ImageView previa = (ImageView) previewPic.findViewById(R.id.theme_pic);
                            android.view.ViewGroup.LayoutParams layoutParams = previa.getLayoutParams();
                            // Example: a picWidth of 868 on a normal screen gives a width of 868
                            // plus 14dp and a height of (int)(868 × 1.7778) = 1543 plus 40dp. On a
                            // tall screen, a picWidth of 701 gives (int)(701 × 2.1667) = 1518 plus
                            // 40dp. The cast truncates the product before the dp margin is added.
                            layoutParams.width = this.picWidth + NetworkUtils.dpToPx(this, 14.0F);
                            layoutParams.height = (int) (this.picWidth * (this.isTallScreen ? 2.1667 : 1.7778)) + NetworkUtils.dpToPx(this, 40.0F);
                            previa.setLayoutParams(layoutParams);

                            RequestBuilder request = (RequestBuilder) Glide
                                    .with(this).load(url).placeholder(new PlaceholderDrawable(getApplicationContext()));
                            request.into(previa);
                            this.picContainer.addView(previewPic);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    return;
                }
            }

            try {
                // FIT_XY stretches the bundled drawable to fill previewImage's fixed ratio.
                this.previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
                // -1 marks that no drawable was chosen. getIdentifier returns 0 for an absent
                // name, so a missing resource passes the -1 check, then fails in getDrawable, and
                // the catch below absorbs that.
                int previewResId = -1;
                // packageName is non-null here, because a null name took the gallery path and
                // returned; a switch on a null String would throw.
                switch (this.themeData.packageName) {
                    case "com.oro.launcher.Native":
                    case "launcher.pie.launcher.Native":
                    case "launcher.mi.launcher.v2.Native":
                    case "launcher.note10.launcher.Native":
                    case "launcher.d3d.launcher.Native":
                    case "launcher.d3d.effect.launcher.Native":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_native", "drawable", this.getPackageName());
                        break;
                    case "theme_winner":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_winner", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_o", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o.round":
                    case "launcher.pie.launcher.Android_ROUND":
                    case "launcher.mi.launcher.v2.Android_ROUND":
                    case "launcher.note10.launcher.Android_ROUND":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_o_round",
                                "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o.teardrop":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_o_teardrop", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o.square":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_square", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o.s8":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_s8", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o.s8_no_unity":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_s8_no_unity", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.o.ios":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_ios", "drawable", this.getPackageName());
                        break;
                    case "launcher.pie.launcher.AndroidP":
                    case "launcher.mi.launcher.v2.AndroidP":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_p", "drawable", this.getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.Mi10":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_mi10", "drawable", this.getPackageName());
                        break;
                    case "launcher.mi.launcher.v2.Mi10_UNBOUNDED":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_mi10_unbounded", "drawable", this.getPackageName());
                        break;
                    case "launcher.note10.launcher.galaxy":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_galaxy", "drawable", this.getPackageName());
                        break;
                    case "launcher.d3d.launcher.3dLive":
                    case "launcher.d3d.effect.launcher.3dLive":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_3d", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_samsung":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_wp_samsung_large", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_1":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_wp_samsung_1_large", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_2":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_wp_samsung_2_large", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_gradient_samsung_3":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_wp_samsung_3_large", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_ios":
                        previewResId = this.getResources()
                                .getIdentifier("theme_preview_android_wp_ios_large", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_circle":
                        previewResId = this.getResources()
                                .getIdentifier("theme_preview_android_wp_circle_large", "drawable", this.getPackageName());
                        break;
                    case "com.oro.launcher.wallpaper_adapter_native":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_wp_native_large", "drawable", this.getPackageName());
                        break;
                    case "com.welrovan.theme.parallax_theme":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_android_parallax_large", "drawable", this.getPackageName());
                        break;
                    case "com.welrovan.theme.internal_13":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_internal_13_large",
                                "drawable", this.getPackageName());
                        break;
                    case "com.welrovan.theme.wallpaper_adapter_custom":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_wallpaper_adapter_custom",
                                "drawable", this.getPackageName());
                        break;
                    case "com.welrovan.theme.wallpaper_adapter":
                        previewResId = this.getResources().getIdentifier(
                                "theme_preview_wallpaper_adapter",
                                "drawable", this.getPackageName());
                        // For the wallpaper adapter, guideKey can swap in a numbered preview:
                        // theme_guide2 gives theme_preview_2, theme_guide3 gives theme_preview_3
                        // and theme_guide4 gives theme_preview_4. A null key, or any other key,
                        // keeps theme_preview_wallpaper_adapter.
                        if (this.themeData != null && this.themeData.guideKey != null) {
                            int packageIndex = 0;
                            switch (this.themeData.guideKey) {
                                case "theme_guide2":
                                    packageIndex = 1;
                                    break;
                                case "theme_guide3":
                                    packageIndex = 2;
                                    break;
                                case "theme_guide4":
                                    packageIndex = 3;
                                    break;
                            }

                            switch (packageIndex) {
                                case 1:
                                    previewResId = this.getResources().getIdentifier("theme_preview_2", "drawable", this.getPackageName());
                                    break;
                                case 2:
                                    previewResId = this.getResources().getIdentifier("theme_preview_3", "drawable", this.getPackageName());
                                    break;
                                case 3:
                                    previewResId = this.getResources().getIdentifier("theme_preview_4", "drawable", this.getPackageName());
                                    break;
                            }
                        }
                        break;
                }

                // Names built from the running package's name are matched in this chain, since
                // switch labels must be constants, and a match here overrides what the switch
                // chose. For example, with an app package of a.b, the name a.b.xz_aries selects
                // theme_preview_xz_baiyang.
                if (TextUtils.equals("com.oro.launcher.o.emui", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_android_emui", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".Native", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_native", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".sy", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_sy", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".n4d", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_4d", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".gn8", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_gn8", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".animal_bold_line", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_animal", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".love_biz", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_love_biz", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".love_simple", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_love_simple", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".love_color", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_love_color", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".love_lux", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_love_lux", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".galaxy_star", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_galaxy_star", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".xz_aries", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_xz_baiyang", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.themeData.packageName, this.getPackageName() + ".galaxy")) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_galaxy", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".3dLive", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_3d", "drawable", this.getPackageName());
                } else if (TextUtils.equals(this.getPackageName() + ".cube_3d_theme", this.themeData.packageName)) {
                    previewResId = this.getResources().getIdentifier(
                            "theme_preview_android_cube_3d", "drawable", this.getPackageName());
                }

                // The cast requires a BitmapDrawable, whose bitmap goes with downloadRoot to
                // FileUtils.applyBackground. Any exception on this path, including a missing
                // resource or another drawable type, is printed and the preview stays empty.
                if (previewResId != -1) {
                    Drawable drawable = this.getResources().getDrawable(previewResId);
                    this.previewImage.setImageDrawable(drawable);
                    FileUtils.applyBackground(((BitmapDrawable) drawable).getBitmap(), this.downloadRoot);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.finish_icon) {
            this.finish();
        } else {
            int position;
            String name;
            String pkg;
            if (v.getId() == R.id.theme_download_button) {
                position = this.position;
                // An already applied theme only shows the success toast again; nothing is saved or
                // sent.
                if (this.themeData.isApplied) {
                    Toast.makeText(this, R.string.theme_apply_suc_tips, Toast.LENGTH_SHORT).show();
                } else {
                    // showApplySuccess dismisses this dialog. The direct path below calls it at
                    // once, while the background paths pass a ThemeApplyCallback instead of
                    // calling it here.
                    progressDialog = new LoadingDialog(this, R.style.ThemeApplyDialog, R.layout.theme_applying_dialog);
                    progressDialog.setMessage(this.getString(R.string.applying_theme));
                    progressDialog.show();
                    // Installed themes are applied here in full; the others post a delayed task
                    // instead.
                    if (themeData.isInstalled) {
                        // Because the selection is saved first, the stored package and file name
                        // are already in place when the broadcasts below are sent.
                        ThemeLikeStore.setThemePackageName(this, themeData.packageName);
                        ThemeLikeStore.setThemeFileName(this, themeData.name);
                        ThemeLikeStore.setPrefHadChangeTheme(this);
                        // Set before the object is put into the broadcast, so the theme_data extra
                        // carries isApplied as true; a second tap on this screen then takes the
                        // toast-only branch.
                        this.themeData.isApplied = true;
                        pkg = this.themeData.name;
                        // The action is prefixed with this app's package, and setPackage limits
                        // delivery to receivers in this app. The file-name extra and the name
                        // extra both carry themeData.name.
                        Intent broadcast = new Intent(this.getPackageName() + ".ACTION_APPLY_THEME");
                        broadcast.putExtra("EXTRA_THEME_FILE_NAME", pkg);
                        broadcast.putExtra("EXTRA_THEME_PKG", this.themeData.packageName);
                        broadcast.putExtra("EXTRA_THEME_NAME", this.themeData.name);
                        broadcast.putExtra("theme_data", this.themeData);
                        broadcast.putExtra("position", position);
                        broadcast.setPackage(this.getPackageName());
                        this.sendBroadcast(broadcast);
                        ThemeStoreData.setAppliedTheme(this.themeData);
                        // checkWidgetZip receives the untrimmed name, while the wallpaper paths
                        // below use the trimmed name.
                        IconPackComposeUtils.checkWidgetZip(this, ThemeUtils.themePath, this.themeData.name);

                        Intent intent = new Intent(this.getPackageName() + ".ACTION_UPDATE_ACCENT");
                        intent.putExtra("EXTRA_THEME_PKG", this.themeData.packageName);
                        intent.setPackage(this.getPackageName());
                        this.sendBroadcast(intent);

                        // themePath is joined with no separator, so it has to end in one. For
                        // example, a name of " Ocean " is looked up as Ocean/wallpaper.jpg under
                        // themePath.
                        String themeName = this.themeData.name.trim();
                        String wallpaperWallpaper = ThemeUtils.themePath + themeName + "/wallpaper.jpg";
                        String wallpaperWallpaperPng = ThemeUtils.themePath + themeName + "/wallpaper.png";
                        int bigPreviewResId = this.themeData.wallpaperResId;

                        // Wallpaper sources are tried in order: a positive wallpaperResId, then
                        // wallpaper.jpg, then wallpaper.png in the theme folder. The first match
                        // runs in the background with a ThemeApplyCallback; with no match, the
                        // success message shows at once. A resource id of 0 or below counts as
                        // none, and when both files exist the jpg is used.
                        if (bigPreviewResId > 0) {
                            WallpaperApplyTask task = new WallpaperApplyTask(this, bigPreviewResId);
                            ActivityStyleHelper.runInBackground(task, new ThemeApplyCallback(this, 0));
                        } else if (ThemeUtils.fileExists(wallpaperWallpaper)) {
                            f_2 jpgTask = new f_2(2, this, wallpaperWallpaper);
                            ActivityStyleHelper.runInBackground(jpgTask, new ThemeApplyCallback(this, 1));
                        } else if (ThemeUtils.fileExists(wallpaperWallpaperPng)) {
                            f_2 pngTask = new f_2(2, this, wallpaperWallpaperPng);
                            ActivityStyleHelper.runInBackground(pngTask, new ThemeApplyCallback(this, 1));
                        } else {
                            this.showApplySuccess();
                        }
                    } else {
                        // Not installed: after 100 ms on the decor view's handler, an o_2 built
                        // from position, 1 and this activity runs, and the loading dialog stays
                        // shown meanwhile.
                        this.getWindow().getDecorView().getHandler().postDelayed(new o_2(position, 1, this), 100L);
                    }
                }
            } else if (v.getId() == R.id.delete) {
                // Uninstall is skipped for the app's own package; onCreate also makes the delete
                // icon INVISIBLE in that case.
                position = this.position;
                name = this.themeData.packageName;
                pkg = this.themeData.name;
                if (!TextUtils.equals(this.getPackageName(), name)) {
                    // The request goes out as an in-app broadcast with position, package and name,
                    // and the screen closes right after sending; the receiver performs the
                    // uninstall.
                    Intent intent = new Intent("uninstall_theme");
                    intent.putExtra("uninstall_position", position);
                    intent.putExtra("uninstall_pkg", name);
                    intent.putExtra("uninstall_name", pkg);
                    intent.setPackage(this.getPackageName());
                    this.sendBroadcast(intent);
                    this.finish();
                }
            }
        }
    }

    /**
     * Show theme apply success message and dismiss progress dialog
     */
    public final void showApplySuccess() {
        // Both the dismiss and the toast depend on a dialog having been created, so a call before
        // any apply shows nothing. An exception from dismiss is ignored, so the toast still
        // appears.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception ignored) {
            }
            Toast.makeText(this, R.string.theme_apply_suc_tips, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void setupWindowInsets(View view, boolean hasPaddingBottom) {
        super.setupWindowInsets(downloadRoot, hasPaddingBottom);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Screen size is set up only while screenHeight is still 0, since availableWidth below is
        // computed from it.
        if (ActivityStyleHelper.screenHeight == 0) {
            ActivityStyleHelper.initScreenSize(this);
        }
        FileUtils.init();
        super.onCreate(savedInstanceState);
        WindowUtils.setTransparentStatusBar(getWindow());
        WindowUtils.setTransparentNavigationBar(getWindow());
        setContentView(R.layout.theme_apply_activity);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        titleLayout = findViewById(R.id.wallpaper_each_category_title);
        titleText = findViewById(R.id.wallpaper_each_category_title_text);
        picContainer = findViewById(R.id.theme_pic_container);
        nameText = findViewById(R.id.theme_name);
        loveIcon = findViewById(R.id.ic_love);
        likeNumText = findViewById(R.id.theme_like_num);
        downloadButton = findViewById(R.id.theme_download_button);
        finishIcon = findViewById(R.id.finish_icon);
        likeLayout = findViewById(R.id.theme_like);
        downloadRoot = findViewById(R.id.download_root);
        deleteIcon = findViewById(R.id.delete);

        getTopPaddingViews().add(titleLayout);
        View bottomContainer = findViewById(R.id.bottom_container);
        getBottomPaddingViews().add(bottomContainer);

        new HashMap();
        new ArrayList();
        this.getPackageManager();
        Intent intent = this.getIntent();
        // theme_data must be present, because it is dereferenced on the next lines; position
        // defaults to 0.
        this.themeData = (ThemeItem) intent.getSerializableExtra("theme_data");
        this.position = intent.getIntExtra("position", 0);
        intent.getIntExtra("theme_icon_bg_color", -9122305);
        this.titleText.setText(this.themeData.name);
        this.nameText.setText(this.themeData.name);
        this.previewPics = new String[3];
        String pkg = themeData.packageName;
        String name = themeData.name;
        // For a theme whose package is this app itself, the delete icon is INVISIBLE, so it keeps
        // its space but gets no clicks, and onClick would skip the uninstall anyway.
        if (!TextUtils.equals(this.getPackageName(), pkg)) {
            deleteIcon.setVisibility(View.VISIBLE);
        } else {
            deleteIcon.setVisibility(View.INVISIBLE);
        }

        ArrayList pics;
        // Tall preview URLs are used whenever present and also set isTallScreen, which every later
        // size and ratio depends on.
        if (ListUtils.isNotEmpty(this.themeData.tallPreviewUrls)) {
            pics = new ArrayList<>(this.themeData.tallPreviewUrls);
            this.isTallScreen = true;
        } else {
            pics = new ArrayList<>(this.themeData.previewUrls);
            this.isTallScreen = false;
        }

        // Entry 0 of the list is skipped, so slots 0 to 2 get entries 1 to 3. Five URLs fill all
        // three slots with entries 1, 2 and 3; two URLs fill only slot 0, with entry 1; one URL or
        // none leaves every slot null. An empty string also leaves its slot null.
        for (int i = 0; i < 3 && i < pics.size() - 1; i++) {
            int index = i + 1;
            if (!TextUtils.isEmpty((CharSequence) pics.get(index))) {
                this.previewPics[i] = (String) pics.get(index);
            }
        }

        // Themes with a themeId are keyed by name and seeded with onlineLikeNum; the others are
        // keyed by package name and seeded with likeNum.
        if (this.themeData.themeId != null) {
            name = this.themeData.name;
            this.likeNum = ThemeLikeStore.getThemeLikeNum(this, this.themeData.onlineLikeNum, name);
            this.isLiked = ThemeLikeStore.getThemeIsLike(this, this.themeData.name);
        } else {
            pkg = this.themeData.packageName;
            this.likeNum = ThemeLikeStore.getThemeLikeNum(this, this.themeData.likeNum, pkg);
            this.isLiked = ThemeLikeStore.getThemeIsLike(this, this.themeData.packageName);
        }

        // Keep the stored like count only while it is at most one above the theme's own count
        if (this.themeData.themeId != null && this.likeNum - this.themeData.onlineLikeNum <= 1 && this.likeNum - this.themeData.onlineLikeNum >= 0
                || this.themeData.themeId == null && this.likeNum - this.themeData.likeNum <= 1 && this.likeNum - this.themeData.likeNum >= 0) {
            ;
        } else if (this.themeData.themeId != null) {
            this.likeNum = this.themeData.onlineLikeNum;
            ThemeLikeStore.setThemeLikeNum(this, this.likeNum, this.themeData.name);
        } else {
            this.likeNum = this.themeData.likeNum;
            ThemeLikeStore.setThemeLikeNum(this, this.likeNum, this.themeData.packageName);
        }

        this.likeNumText.setText("" + this.likeNum);
        // Visibility reads the theme's own likeNum, not the adjusted count. A negative value hides
        // the count for themes without a themeId, and themes with a themeId always show it.
        if (this.themeData.themeId == null) {
            if (this.themeData.likeNum >= 0) {
                this.likeNumText.setVisibility(View.VISIBLE);
            } else {
                this.likeNumText.setVisibility(View.GONE);
            }
        } else {
            this.likeNumText.setVisibility(View.VISIBLE);
        }

        // The assignment copies isLiked into themeData.isLike, and the branch then tests that
        // copied value.
        if (this.themeData.isLike = this.isLiked) {
            this.loveIcon.setImageResource(R.drawable.ic_love_selected);
        } else {
            this.loveIcon.setImageResource(R.drawable.ic_love);
        }

        // The like layout gets its own ClickDispatcher, not this activity's onClick.
        this.likeLayout.setOnClickListener(new ClickDispatcher(this, 2));

        // Same formula as in onGlobalLayout. For example, screenHeight 2000, with the two dpToPx
        // terms at 200 and 130 and no navigation bar, gives 1670. picWidth is then (int)(0.52 ×
        // 1670) = 868, or (int)(0.42 × 1670) = 701 on a tall screen.
        if (NetworkUtils.hasNavigationBar(getWindowManager())) {
            this.availableWidth = ActivityStyleHelper.screenHeight
                    - NetworkUtils.dpToPx(this, 74.0F)
                    - NetworkUtils.dpToPx(this, 48.0F)
                    - NetworkUtils.getNavigationBarHeight(this.getResources());
        } else {
            this.availableWidth = ActivityStyleHelper.screenHeight - NetworkUtils.dpToPx(this, 74.0F) - NetworkUtils.dpToPx(this, 48.0F);
        }

        if (this.isTallScreen) {
            this.picWidth = (int) (0.42 * this.availableWidth);
        } else {
            this.picWidth = (int) (0.52 * this.availableWidth);
        }

        // addPreviewPic creates previewImage, which loadPreview then fills, and picWidth and
        // isTallScreen are already set for both. An exception in either is printed, and the screen
        // still gets its click listeners below.
        try {
            this.addPreviewPic();
            this.loadPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.finishIcon.setOnClickListener(this);
        this.downloadButton.setOnClickListener(this);
        this.deleteIcon.setOnClickListener(this);

        // Kept in a field so onDestroy can remove the same layout listener that is added here.
        this.contentFrame = findViewById(android.R.id.content);
        this.contentFrame.post(new TaskRunnable(this, 9));
        this.contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes the layout listener that onCreate registered on the content view's tree
        // observer.
        contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public final void onGlobalLayout() {
        // Every layout pass of the content view lands here; until layoutReady is true it does
        // nothing.
        if (!layoutReady) return;
        if (previewImage != null) {
            // Recomputes availableWidth and picWidth with the same terms and factors as onCreate,
            // so a change in screenHeight or in navigation bar presence is picked up.
            if (NetworkUtils.hasNavigationBar(getWindowManager())) {
                availableWidth = ActivityStyleHelper.screenHeight
                        - NetworkUtils.dpToPx(this, 74.0F)
                        - NetworkUtils.dpToPx(this, 48.0F)
                        - NetworkUtils.getNavigationBarHeight(getResources());
            } else {
                availableWidth = ActivityStyleHelper.screenHeight
                        - NetworkUtils.dpToPx(this, 74.0F)
                        - NetworkUtils.dpToPx(this, 48.0F);
            }

            if (isTallScreen) {
                picWidth = (int) (0.42 * availableWidth);
            } else {
                picWidth = (int) (0.52 * availableWidth);
            }

            // Only previewImage's ratio is refreshed here, and only when it changes (setting the
            // params asks for another layout). Gallery items keep the sizes given in loadPreview.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) previewImage.getLayoutParams();
            String ratio = isTallScreen ? "9:19" : "9:16";
            if (!ratio.equals(layoutParams.dimensionRatio)) {
                layoutParams.dimensionRatio = ratio;
                previewImage.setLayoutParams(layoutParams);
            }
        }
    }
}
