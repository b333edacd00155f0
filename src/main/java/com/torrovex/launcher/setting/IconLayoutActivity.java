/*
 * A settings screen that previews a row of launcher icons and edits how desktop or app drawer
 * icons look. It covers icon scale, label color, size, shadow, single line and visibility, and, on
 * the desktop when Utilities.IS_O_LAUNCHER is set, the icon shape, corner radius and stroke.
 * onCreate picks the desktop or drawer preference keys, fills the preview from the first loaded
 * apps, puts each saved value into its control and the preview, then wires one listener per
 * control. The listener classes reach this activity's private state through the static accessors.
 * Shape renders run on a private HandlerThread, and onDestroy stops it.
 */
package com.torrovex.launcher.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.icon.IconShaper;
import app.prefs.PrefsRequest;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;
import com.welrovan.oreo.R;
import com.material.widget.Switch;
import com.torrovex.launcher.AllAppsList;
import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.BaseActivity;
import com.torrovex.launcher.BubbleTextView;
import com.torrovex.launcher.DeviceProfile;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.databinding.IconLayoutActivityBinding;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;

import window.WindowUtils;

import util.FileUtils;

public class IconLayoutActivity extends BaseActivity implements View.OnClickListener {
   /**
    * The shape radio button that is currently checked. onClick unchecks it by hand when another
    * shape is picked, and ignores a click on it again.
    */
   RadioButton selectedButton;

   public static final int DEFAULT_VALUE = 0;

   private Toolbar mToolbar;
   /**
    * Parent view whose children are the preview BubbleTextViews, read once in onCreate.
    */
   private ViewGroup mPreviewIconParent;
   private AppCompatSeekBar mIconSizeSeekBar;
   private TextView mIconSizeTextView;
   private Context mContext;
   private DeviceProfile mDeviceProfile;
   /**
    * The model's background app list. Its first entries become the preview apps.
    */
   private AllAppsList mAppsList;
   /**
    * Preview icons in layout order. The listeners restyle all of them, and icon i shows iconInfos
    * entry i.
    */
   private final ArrayList<BubbleTextView> mIcons = new ArrayList<>();
   private AppCompatSeekBar mLabelSizeSeekBar;
   private Switch mLabelVisibleSwitch;
   private View mLabelShadowContainer;
   private View mLabelSingleContainer;
   private AppCompatCheckedTextView mLabelShadowCheckBox;
   private AppCompatCheckedTextView mLabelSingleLineCheckBox;
   private ColorPickerSwatch mLabelColorSwatch;
   /**
    * 1 for the desktop, 0 for the app drawer. It is set in onCreate and read by
    * LabelSizeSeekBarListener to choose the base text size.
    */
   private int mLayoutType = 1;
   private ViewGroup mcontainerView;
   private IconLayoutActivityBinding binding;
   /**
    * Created in onCreate only when the shape section is shown. postIconRefresh and onClick post to
    * mHandler, so they must only run in that case.
    */
   private HandlerThread mThread;
   private Handler mHandler;

   /**
    * Built with the width of the first source bitmap, or 48 dp in pixels when no bitmap was
    * loaded.
    */
   private IconShaper iconShapeHelper;

   /**
    * Unshaped app icon bitmaps, one per filled preview icon in the same order. They are added only
    * for the desktop layout.
    */
   final ArrayList<Bitmap> sourceBitmap = new ArrayList<>();

   /**
    * For any index where this list has an entry, IconPreviewRefreshTask shapes that bitmap instead
    * of the sourceBitmap one.
    */
   final ArrayList<Bitmap> originBitmap = new ArrayList<>();
   /**
    * Bounds for rendered preview drawables. It is 144 until onCreate overwrites it with each
    * loaded app icon's width, so the last filled app's width is kept.
    */
   private int iconSizePx = 144;
   /**
    * Apps shown in the preview, at most one per preview icon. IconPreviewRefreshTask loops over
    * this list.
    */
   private final ArrayList<AppInfo> iconInfos = new ArrayList<>();
   /**
    * Stroke color passed to the shaper. onCreate loads it from "icon_stroke_color" with default 0,
    * and setStrokeColor changes it.
    */
   private int strokeColor = 0;

   // Re-renders the preview icons on the background thread shortly after the last change.
   public static void postIconRefresh(IconLayoutActivity activity) {
      // Clears everything queued on the shape thread, so a burst of changes within 100 ms leads to
      // one render.
      activity.mHandler.removeCallbacksAndMessages(null);
      activity.mHandler.postDelayed(new IconPreviewRefreshTask(activity), 100L);
   }

   /**
    * These static accessors let the listener classes in this package read and change the
    * activity's private fields.
    */
   public static IconLayoutActivityBinding getBinding(IconLayoutActivity activity) {
      return activity.binding;
   }

   public static ArrayList<AppInfo> getIconInfos(IconLayoutActivity activity) {
      return activity.iconInfos;
   }

   public static IconShaper getIconShapeHelper(IconLayoutActivity activity) {
      return activity.iconShapeHelper;
   }

   public static int getIconSizePx(IconLayoutActivity activity) {
      return activity.iconSizePx;
   }

   public static Context getAppContext(IconLayoutActivity activity) {
      return activity.mContext;
   }

   public static DeviceProfile getDeviceProfile(IconLayoutActivity activity) {
      return activity.mDeviceProfile;
   }

   public static TextView getIconSizeTextView(IconLayoutActivity activity) {
      return activity.mIconSizeTextView;
   }

   public static ArrayList<BubbleTextView> getIcons(IconLayoutActivity activity) {
      return activity.mIcons;
   }

   public static ColorPickerSwatch getLabelColorSwatch(IconLayoutActivity activity) {
      return activity.mLabelColorSwatch;
   }

   public static AppCompatCheckedTextView getLabelShadowCheckBox(IconLayoutActivity activity) {
      return activity.mLabelShadowCheckBox;
   }

   public static AppCompatCheckedTextView getLabelSingleLineCheckBox(IconLayoutActivity activity) {
      return activity.mLabelSingleLineCheckBox;
   }

   public static AppCompatSeekBar getLabelSizeSeekBar(IconLayoutActivity activity) {
      return activity.mLabelSizeSeekBar;
   }

   public static int getLayoutType(IconLayoutActivity activity) {
      return activity.mLayoutType;
   }

   public static int getStrokeColor(IconLayoutActivity activity) {
      return activity.strokeColor;
   }

   public static void setStrokeColor(IconLayoutActivity activity, int strokeColor) {
      activity.strokeColor = strokeColor;
   }

   @Override
   public void onClick(View view) {
      // A click on the shape that is already selected does nothing and schedules no render.
      if (view == this.selectedButton) {
         return;
      }

      // The previous button is unchecked by hand, so only one shape stays checked across the set.
      if (this.selectedButton != null) {
         this.selectedButton.setChecked(false);
      }

      this.selectedButton = (RadioButton)view;
      FileUtils.setPreviewEnabled(this, true);
      // shapeSquare selects "customize", the same value CornerOrStrokeSeekBarListener sets when it
      // saves a custom path.
      if (view == this.binding.iconLayoutMain.shapeSquare) {
         FileUtils.setIconShape(this, "customize");
      } else if (view == this.binding.iconLayoutMain.shapeSquareSmallCorners) {
         FileUtils.setIconShape(this, "square_small_corner");
      } else if (view == this.binding.iconLayoutMain.shapeCircle) {
         FileUtils.setIconShape(this, "circle");
      } else if (view == this.binding.iconLayoutMain.shapeSquircle) {
         FileUtils.setIconShape(this, "squircle");
      } else if (view == this.binding.iconLayoutMain.shapeRoundedSquare) {
         FileUtils.setIconShape(this, "round_square");
      } else if (view == this.binding.iconLayoutMain.shapeTeardrop) {
         FileUtils.setIconShape(this, "teardrop");
      } else if (view == this.binding.iconLayoutMain.shapeLemon) {
         FileUtils.setIconShape(this, "lemon");
      } else if (view == this.binding.iconLayoutMain.shape3) {
         FileUtils.setIconShape(this, "shape3");
      } else if (view == this.binding.iconLayoutMain.shape8) {
         FileUtils.setIconShape(this, "shape8");
      } else if (view == this.binding.iconLayoutMain.shapeHeart) {
         FileUtils.setIconShape(this, "heart");
      }

      this.binding.iconLayoutMain.shapeStrokeContainer.setVisibility(View.VISIBLE);
      // The corner radius control is shown only for shapeSquare, or when the stored shape reads
      // "icon_custom_path".
      this.binding.iconLayoutMain.roundCornerContainer.setVisibility(view == this.binding.iconLayoutMain.shapeSquare || TextUtils.equals(FileUtils.getIconShape(this), "icon_custom_path") ? View.VISIBLE : View.GONE);
      // Does the same delayed refresh as postIconRefresh, dropping any render still pending.
      this.mHandler.removeCallbacksAndMessages(null);
      this.mHandler.postDelayed(new IconPreviewRefreshTask(this), 100L);
   }

   @Override
   public final void onCreate(Bundle state) {
      super.onCreate(state);
      // Turns off the opening transition, and onPause does the same.
      this.overridePendingTransition(0, 0);
      this.binding = DataBindingUtil.setContentView(this, R.layout.icon_layout_activity);
      this.mContext = this.getApplicationContext();
      WindowUtils.setTransparentStatusBar(getWindow());
      WindowUtils.setTransparentNavigationBar(getWindow());
      LauncherAppState appState = LauncherAppState.getInstance(this.mContext);
      this.mDeviceProfile = appState.getInvariantDeviceProfile().getDeviceProfile(this.mContext);
      float density = this.getResources().getDisplayMetrics().density;
      String appearanceType = this.getIntent().getStringExtra("AppearanceType");
      // Shape options need the IS_O_LAUNCHER flag, and the next check also hides them outside the
      // desktop.
      if (!Utilities.IS_O_LAUNCHER) {
         binding.iconLayoutMain.iconShape.setVisibility(View.GONE);
      }

      // Only the exact extra "desktop" selects the desktop layout. Any other value, or a missing
      // extra, gives the drawer.
      if (TextUtils.equals("desktop", appearanceType)) {
         this.mLayoutType = 1;
      } else {
         this.mLayoutType = 0;
         binding.iconLayoutMain.iconShape.setVisibility(View.GONE);
      }

      this.mToolbar = this.findViewById(R.id.toolbar);
      this.mcontainerView = this.findViewById(R.id.fragment_container);
      this.mPreviewIconParent = this.findViewById(R.id.preview_icons);

      // Each child of preview_icons is cast to BubbleTextView, so the layout must hold only those.
      for(int i = 0; i < this.mPreviewIconParent.getChildCount(); ++i) {
         this.mIcons.add((BubbleTextView)this.mPreviewIconParent.getChildAt(i));
      }

      this.mIconSizeSeekBar = this.findViewById(R.id.scale_seekbar);
      Switch scaleSwitch = (Switch)this.findViewById(R.id.scale_switch);
      this.mIconSizeTextView = this.findViewById(R.id.scale_textview);
      this.mLabelVisibleSwitch = this.findViewById(R.id.label_visible);
      this.mLabelSizeSeekBar = this.findViewById(R.id.label_size_seekbar);
      this.mLabelSingleContainer = this.findViewById(R.id.label_single_line_frame);
      this.mLabelShadowContainer = this.findViewById(R.id.label_shadow_frame);
      this.mLabelShadowCheckBox = this.findViewById(R.id.label_shadow);
      this.mLabelSingleLineCheckBox = this.findViewById(R.id.label_single_line);
      this.mLabelColorSwatch = this.findViewById(R.id.label_color);
      this.mToolbar.setTitle("");
      this.setSupportActionBar(this.mToolbar);
      this.mToolbar.setNavigationOnClickListener(new CloseScreenClickListener(this));
      this.mAppsList = appState.getModel().mBgAllAppsList;
      if (ListUtils.isNotEmpty(this.mAppsList.data)) {
         // Fills only as many icons as both lists allow. With 5 preview icons and 3 apps, icons 3
         // and 4 stay as laid out and iconInfos holds 3 entries.
         for(int i = 0; i < this.mAppsList.data.size() && i < this.mIcons.size(); ++i) {
            BubbleTextView icon = this.mIcons.get(i);
            AppInfo info = this.mAppsList.data.get(i);
            this.iconInfos.add(info);
            this.iconSizePx = info.iconBitmap.getWidth();
            icon.applyFromApplicationInfo(info);
            if (this.mLayoutType == 1) {
               // The drawer layout keeps no source bitmaps. The shape section, which reads them,
               // is hidden for the drawer.
               this.sourceBitmap.add(info.iconBitmap);
            }
         }
      }

      String scaleKey;
      if (this.mLayoutType == 1) {
         scaleKey = "ui_desktop_icon_scale";
      } else {
         scaleKey = "ui_drawer_icon_scale";
      }

      float iconScale = LauncherPrefs.getFloatCustomDefault(this.mContext, scaleKey);
      for (BubbleTextView icon : this.mIcons) {
         icon.updateIconScale(iconScale);
      }

      // The seek bar covers 80 % to 180 %.
      int scaleProgress = (int)(iconScale * 100.0F - 80.0F);
      // Scale 1.0 gives progress 1.0 * 100 - 80 = 20. The label adds 80 back before appending the
      // text, so it reads "100 %".
      this.mIconSizeSeekBar.setProgress(scaleProgress);
      this.mIconSizeTextView.setText(scaleProgress + 80 + " %");
      this.mIconSizeSeekBar.setOnSeekBarChangeListener(new IconSizeSeekBarListener(this, scaleKey));

      String colorKey;
      int textColor;
      // Desktop and drawer each read their own label color key, and each falls back to its own
      // color resource.
      if (this.mLayoutType == 1) {
         int defaultColor = ContextCompat.getColor(this.mContext, R.color.workspace_icon_text_color);
         colorKey = "ui_desktop_text_color_dark";
         textColor = LauncherPrefs.getIntCustomDefault(this.mContext, defaultColor, "ui_desktop_text_color_dark");
      } else {
         int defaultColor = ContextCompat.getColor(this.mContext, R.color.allapps_icon_text_color);
         colorKey = "ui_drawer_color";
         textColor = LauncherPrefs.getIntCustomDefault(this.mContext, defaultColor, "ui_drawer_color");
      }

      for (BubbleTextView icon : this.mIcons) {
         icon.setTextColor(textColor);
      }

      this.mLabelColorSwatch.setColor(textColor);
      // The key is passed on so the picked color is saved under this layout's key.
      this.mLabelColorSwatch.setOnClickListener(new LabelColorClickListener(this, colorKey));

      String textSizeKey;
      float textScale;
      if (this.mLayoutType == 1) {
         textSizeKey = "ui_desktop_text_size";
         textScale = LauncherPrefs.getFloatCustomDefault(this.mContext, "ui_desktop_text_size");
      } else {
         textSizeKey = "ui_drawer_text_size";
         textScale = LauncherPrefs.getFloatCustomDefault(this.mContext, "ui_drawer_text_size");
      }

      // Label size in pixels is the layout's base text size times the saved scale.
      // LabelSizeSeekBarListener computes it the same way on change.
      float textSize = (this.mLayoutType == 1 ? this.mDeviceProfile.iconTextSizePx : this.mDeviceProfile.allAppsIconTextSizePx) * textScale;
      for (BubbleTextView icon : this.mIcons) {
         // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the size is taken as raw pixels.
         icon.setTextSize(0, textSize);
      }

      // This inverts LabelSizeSeekBarListener: scale 1.0 gives progress 2, and progress 0 means scale
      // 0.8.
      this.mLabelSizeSeekBar.setProgress((int)(10.0F * textScale - 8.0F));
      this.mLabelSizeSeekBar.setOnSeekBarChangeListener(new LabelSizeSeekBarListener(this, textSizeKey));

      String shadowKey;
      boolean shadow;
      // The shadow defaults to off, while single line and visibility below default to on.
      if (this.mLayoutType == 1) {
         shadowKey = "ui_desktop_text_shadow";
         shadow = LauncherPrefs.getBooleanCustomDefault(this.mContext, "ui_desktop_text_shadow", false);
      } else {
         shadowKey = "ui_drawer_text_shadow";
         shadow = LauncherPrefs.getBooleanCustomDefault(this.mContext, "ui_drawer_text_shadow", false);
      }

      this.mLabelShadowCheckBox.setChecked(shadow);
      for (BubbleTextView icon : this.mIcons) {
         icon.setShadow(shadow);
      }

      this.mLabelShadowCheckBox.setOnClickListener(new LabelShadowClickListener(this, shadowKey));

      String singleLineKey;
      if (this.mLayoutType == 1) {
         singleLineKey = "ui_desktop_text_single_lines";
      } else {
         singleLineKey = "ui_drawer_text_single_lines";
      }

      boolean singleLine = LauncherPrefs.getBooleanCustomDefault(this.mContext, singleLineKey, true);
      this.mLabelSingleLineCheckBox.setChecked(singleLine);
      for (BubbleTextView icon : this.mIcons) {
         icon.setSingleLine(singleLine);
      }

      this.mLabelSingleLineCheckBox.setOnClickListener(new LabelSingleLineClickListener(this, singleLineKey));

      String visibleKey;
      if (this.mLayoutType == 1) {
         visibleKey = "ui_desktop_text_visible";
      } else {
         visibleKey = "ui_drawer_text_visible";
      }

      boolean labelVisible = LauncherPrefs.getBooleanCustomDefault(this.mContext, visibleKey, true);
      this.mLabelVisibleSwitch.setChecked(labelVisible);
      for (BubbleTextView icon : this.mIcons) {
         icon.setTextVisibility(labelVisible);
      }

      // The listener is attached after setChecked, so applying the saved state does not reach it
      // and nothing is rewritten.
      this.mLabelVisibleSwitch.onCheckedChangeListener = new LabelVisibleCheckedListener(this, visibleKey);
      // Label controls are usable only while labels are shown. LabelVisibleCheckedListener keeps the same
      // rule on toggle.
      this.mLabelShadowCheckBox.setEnabled(labelVisible);
      this.mLabelSingleLineCheckBox.setEnabled(labelVisible);
      this.mLabelColorSwatch.setEnabled(labelVisible);
      this.mLabelSizeSeekBar.setEnabled(labelVisible);
      // Everything below runs only for the O launcher on the desktop, the one case where the shape
      // section stays visible.
      if (binding.iconLayoutMain.iconShape.getVisibility() == View.VISIBLE) {
         // Shaped icons render on this thread so the UI thread is not blocked, and mHandler posts
         // to its looper.
         this.mThread = new HandlerThread("iconShapePreview");
         this.mThread.start();
         this.mHandler = new Handler(this.mThread.getLooper());
         this.iconShapeHelper = new IconShaper(this, this.sourceBitmap.isEmpty() ? Utilities.pxFromDp(48, getResources().getDisplayMetrics()) : this.sourceBitmap.get(0).getWidth());
         this.binding.iconLayoutMain.shapeSquircle.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeSquareSmallCorners.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeSquare.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeRoundedSquare.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeCircle.setOnClickListener(this);
         this.binding.iconLayoutMain.shape3.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeTeardrop.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeLemon.setOnClickListener(this);
         this.binding.iconLayoutMain.shape8.setOnClickListener(this);
         this.binding.iconLayoutMain.shapeHeart.setOnClickListener(this);
         // Maps the saved shape name to an index, then clicks the matching button. The click runs
         // onClick, which checks the button, shows the stroke controls and schedules a render. An
         // unknown name leaves -1, so no shape is selected.
         byte shapeIndex = -1;
         switch (FileUtils.getIconShape(this)) {
         case "circle":
            shapeIndex = 1;
            break;
         case "square_small_corner":
            shapeIndex = 8;
            break;
         case "teardrop":
            shapeIndex = 0;
            break;
         case "round_square":
            shapeIndex = 9;
            break;
         case "squircle":
            shapeIndex = 5;
            break;
         case "lemon":
            shapeIndex = 7;
            break;
         case "heart":
            shapeIndex = 6;
            break;
         case "customize":
            shapeIndex = 10;
            break;
         case "shape3":
            shapeIndex = 2;
            break;
         case "shape8":
            shapeIndex = 3;
            break;
         // A saved "square" clicks shapeSquare, and onClick then stores the shape as "customize".
         case "square":
            shapeIndex = 4;
         }

         switch (shapeIndex) {
         case 0:
            this.binding.iconLayoutMain.shapeTeardrop.performClick();
            break;
         case 1:
            this.binding.iconLayoutMain.shapeCircle.performClick();
            break;
         case 2:
            this.binding.iconLayoutMain.shape3.performClick();
            break;
         case 3:
            this.binding.iconLayoutMain.shape8.performClick();
            break;
         case 4:
            this.binding.iconLayoutMain.shapeSquare.performClick();
            break;
         case 5:
            this.binding.iconLayoutMain.shapeSquircle.performClick();
            break;
         case 6:
            this.binding.iconLayoutMain.shapeHeart.performClick();
            break;
         case 7:
            this.binding.iconLayoutMain.shapeLemon.performClick();
            break;
         case 8:
            this.binding.iconLayoutMain.shapeSquareSmallCorners.performClick();
            break;
         case 9:
            this.binding.iconLayoutMain.shapeRoundedSquare.performClick();
            break;
         case 10:
            // For "customize" the button is checked directly rather than clicked. This leaves the
            // stored shape untouched and posts no render here, and the controls onClick would show
            // are shown by hand.
            this.binding.iconLayoutMain.shapeSquare.setChecked(true);
            this.selectedButton = this.binding.iconLayoutMain.shapeSquare;
            this.binding.iconLayoutMain.roundCornerContainer.setVisibility(View.VISIBLE);
            this.binding.iconLayoutMain.shapeStrokeContainer.setVisibility(View.VISIBLE);
         }

         (new Thread(new DismissOrLoadIconsRunnable(1, this))).start();
         // The corner label is reset to "0%" here. CornerOrStrokeSeekBarListener writes the real
         // value when the bar is released.
         this.binding.iconLayoutMain.roundSize.setText("0%");
         this.binding.iconLayoutMain.roundSeekbar.setOnSeekBarChangeListener(new CornerOrStrokeSeekBarListener(this, 0));
         // The chained assignment also sets the field that the shaper and StrokeColorClickListener
         // read. The default is 0 when nothing is stored.
         int savedStrokeColor = this.strokeColor = PrefsRequest.getInstance(this).getInt(0, PrefsRequest.getPrefsName(this), "icon_stroke_color");
         this.binding.iconLayoutMain.strokeColor.setColor(savedStrokeColor);
         this.binding.iconLayoutMain.strokeColor.setOnClickListener(new StrokeColorClickListener(this));
         PrefsRequest prefsRequest = PrefsRequest.getInstance(this);
         String prefsName = PrefsRequest.getPrefsName(this);
         // Reads the preferences through PrefsRequest's map keyed by preferences name. A cached
         // SharedPreferences is reused; otherwise it is opened with mode 0 (MODE_PRIVATE) and
         // added to the map.
         HashMap prefsCache = (HashMap)prefsRequest.url;
         SharedPreferences cached = (SharedPreferences)prefsCache.get(prefsName);
         SharedPreferences preferences = cached;
         if (cached == null) {
            preferences = ((Context)prefsRequest.body).getSharedPreferences(prefsName, 0);
            prefsCache.put(prefsName, preferences);
         }

         // The default width 1.0 shows as "100%" at progress 100, and a stored 0.5 gives 50.
         float strokeWidth = preferences.getFloat("icon_stroke_width", 1.0F);
         binding.iconLayoutMain.strokeSize.setText((int)(100.0F * strokeWidth) + "%");
         binding.iconLayoutMain.strokeSeekbar.setProgress((int)(100.0F * strokeWidth));
         binding.iconLayoutMain.strokeSeekbar.setOnSeekBarChangeListener(new CornerOrStrokeSeekBarListener(this, 1));
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      // Turns off the leaving transition, matching onCreate.
      this.overridePendingTransition(0, 0);
   }

   @Override
   public void onDestroy() {
      // mThread exists only if the shape section was set up. Pending renders are dropped before
      // its looper quits.
      if (this.mThread != null) {
         this.mHandler.removeCallbacksAndMessages(null);
         this.mThread.quit();
      }
      super.onDestroy();
   }

   @Override
   public final void setupWindowInsets(View view, boolean enabled) {
      // The enabled argument is ignored, and the base call always gets false.
      super.setupWindowInsets(view, false);
   }
}
