/*
 * Runs a step-by-step setup guide. Step 0 is always the function page. Step 1, when present, is a
 * wallpaper picker or a theme picker, chosen by the launcher build flags in Utilities.
 * mFragmentTag maps each step to a tag, and fragmentSet holds the fragments made so far in the
 * same order, so one step index picks both. The left and right buttons move currentStep in
 * onClick, which calls changeStepAndBtnText to finish or relabel and then switchFragment to show
 * the page. Stepping past the last page walks the later pages, applies a theme page's choice and
 * finishes with RESULT_OK, while stepping before the first page finishes at once.
 */
package com.torrovex.launcher.welcomeguide;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.graphics.Insets;
import androidx.core.view.DisplayCutoutCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.badlogic.gdx.backends.android.AndroidFragmentApplication;
import com.welrovan.oreo.R;
import com.welrovan.theme.ThemeLikeStore;
import com.torrovex.launcher.BaseActivity;
import com.torrovex.launcher.Utilities;
import com.torrovex.launcher.customview.ProgressRectView;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.setting.SettingsActivity;
import com.torrovex.launcher.util.FileUtil;
import com.torrovex.launcher.util.OsUtil;
import com.torrovex.launcher.widget.custom.ColorWidgetBean;
import com.parallax.compat.LiveWallpaperDisplayView;

import java.util.ArrayList;
import java.util.Objects;

import app.prefs.PrefsRequest;

import window.WindowUtils;

import drawer.DrawerStyleUtil;

import network.NetworkUtils;

import iconpack.IconPackLoader;

public class QuickSettingActivity extends BaseActivity implements
    View.OnClickListener, AndroidFragmentApplication.Callbacks {

  /**
   * Read when a theme page is applied: only a value above zero makes the chosen theme also set
   * that widget's clock type, and -1 leaves widgets untouched.
   */
  public static int sComposeClockWidgetId = -1;
  private TextView leftBtn;
  private TextView rightBtn;
  private ImageView rightArrowImageView;
  private ProgressRectView mProgressRectView;

  /**
   * Index of the page on screen. onClick clamps it to 0..mFragmentTag.size()-1 after each move,
   * but changeStepAndBtnText sees the unclamped -1 or size, which is how it detects leaving the
   * guide.
   */
  private int currentStep;
  private FragmentManager fragmentManager;
  /**
   * Fragments created so far, appended in step order. Because steps only move by one, the fragment
   * for step i sits at index i once that step has been shown.
   */
  private ArrayList<Fragment> fragmentSet;
  private Resources res;

  /**
   * Step index to tag; the tag picks which fragment type switchFragment builds and which settings
   * changeStepAndBtnText writes.
   */
  private final SparseArray<String> mFragmentTag = new SparseArray<String>();
  public LiveWallpaperDisplayView liveWallpaperDisplayView;
  /**
   * True when launched with extra_from_new_user; the skip button then stays invisible on step 0,
   * so the first page can't be skipped.
   */
  private boolean fromNewUser = false;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    WindowManager.LayoutParams attrs = window.getAttributes();
    // Drawing system bar backgrounds and dropping the translucent flags lets setNavigationBarColor
    // below paint a transparent bar. The layout flags let content extend under both bars, and
    // setupWindowInsets pads it back.
    attrs.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
    attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
    attrs.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    window.getDecorView().setSystemUiVisibility(
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    window.setNavigationBarColor(Color.TRANSPARENT);
    setContentView(R.layout.quick_setting_act);

    ImageView previewStaticWallpaper = (ImageView) findViewById(R.id.preview_static_wallpaper);

    // Cleared as soon as the guide opens, before any step is finished.
    LauncherPrefs.putBoolean(this, "pref_first_run_welcome", false);

    fromNewUser = getIntent().getBooleanExtra("extra_from_new_user", false);

    WallpaperSelectFragment.copyAllAssetsAsyng(getApplicationContext());
    WallpaperSelectFragment.addMoreWallpaperItems(this);
    mFragmentTag.append(0, "function");
    // Step 1 exists only for the parallax or RR builds; with neither flag the guide has just the
    // function page.
    if (Utilities.IS_PARALLAX_LAUNCHER) {
      mFragmentTag.append(1, "wallpaper_fragment");
    } else if (Utilities.IS_RR_LAUNCHER) {
      mFragmentTag.append(1, "theme_fragment");
    }
    final int count = mFragmentTag.size();
    WindowUtils.setTransparentStatusBar(getWindow());
    WindowUtils.setTransparentNavigationBar(getWindow());
    leftBtn = (TextView) findViewById(R.id.left_btn);
    rightBtn = (TextView) findViewById(R.id.right_btn);
    rightArrowImageView = (ImageView) findViewById(R.id.right_arrow);
    mProgressRectView = (ProgressRectView) findViewById(R.id.progress_rect);

    liveWallpaperDisplayView = (LiveWallpaperDisplayView) findViewById(R.id.live_wallpaper_display_view);

    mProgressRectView.resetPosition();
    currentStep = 0;
    fragmentManager = getSupportFragmentManager();
    res = getResources();
    leftBtn.setText(res.getString(R.string.skip));
    // With a single page the right button ends the guide, so it reads continue and shows the
    // arrow; otherwise it reads next.
    if (mFragmentTag.size() == 1) {
      rightBtn.setText(res.getString(R.string.lockpattern_continue_button_text));
      rightArrowImageView.setVisibility(View.VISIBLE);
    } else {
      rightBtn.setText(res.getString(R.string.next));
      rightArrowImageView.setVisibility(View.GONE);
    }

    if (fromNewUser) {
      leftBtn.setVisibility(View.INVISIBLE); // 从欢迎界面过来不需要跳过
    }

    fragmentSet = new ArrayList<Fragment>();
    leftBtn.setOnClickListener(this);
    rightBtn.setOnClickListener(this);
    FragmentTransaction transition = fragmentManager.beginTransaction();

    // Step 0 is created here as fragmentSet[0]; switchFragment never builds a function fragment,
    // it only recolors text for that tag.
    FunctionFragment fragment =   new FunctionFragment();
    transition.replace(R.id.quick_setting_content, fragment, "function");
    transition.commit();
    fragmentSet.add(fragment);
  }

  @Override
  public void onClick(View v) {
    Objects.toString(getResources().getDisplayMetrics());
    switch (v.getId()) {
      // Skip or previous. Example: at step 0 the step becomes -1, changeStepAndBtnText finishes
      // the activity, no fragment is switched, and the clamp puts the step back to 0.
      case R.id.left_btn: {
        currentStep--;
        changeStepAndBtnText();
        if (currentStep >= 0) {
          switchFragment(currentStep);
        }
        currentStep = Math.max(currentStep, 0);
        break;
      }
      case R.id.right_btn: {
        // 壁纸步骤 如果没选择壁纸，给出toast
        if (fragmentSet.size() > currentStep) {
          final Fragment fragment = fragmentSet.get(currentStep);
          if (fragment instanceof WallpaperSelectFragment) {
            WallpaperSelectFragment wallpaperSelectFragment = (WallpaperSelectFragment) fragment;
            if (wallpaperSelectFragment.getWallpaperSelected() == null) {
              DrawerStyleUtil.makeToast(this,
                R.string.quick_setting_wallpaper_select, Toast.LENGTH_SHORT).show();
              return;
            }
          }
        }
        // Example with two tags at step 1: the step becomes 2, changeStepAndBtnText applies the
        // pages and finishes, no switch happens since 2 is not below 2, and the clamp returns it
        // to 1.
        currentStep++;
        changeStepAndBtnText();
        if (currentStep < mFragmentTag.size()) {
          switchFragment(currentStep);
        }
        currentStep = Math.min(currentStep, mFragmentTag.size() - 1);
        break;
      }
    }
  }

  private void changeStepAndBtnText() {
    // Leaving from the first page still reports RESULT_OK, and on devices with a navigation bar
    // the dock's navigation bar background is turned on.
    if (currentStep < 0) { // skip first tip
      setResult(Activity.RESULT_OK);
      if (Utilities.hasNavBar(getResources())) {
        LauncherPrefs.putBoolean(QuickSettingActivity.this, "ui_dock_navigation_bar_bg_enable", true);
      }

      finish();
    } else if (currentStep >= mFragmentTag.size()) {
      // Starts at 1 because the function page at index 0 has nothing to apply; each page type
      // below either writes its choice or finishes the activity.
      for (int i = 1; i < fragmentSet.size(); i++) {
        Fragment fragment = fragmentSet.get(i);

        // Hidden for every page and shown again only for a wallpaper picker, which finishes
        // without writing anything here.
        liveWallpaperDisplayView.setVisibility(View.GONE);
        if (fragment instanceof  WallpaperSelectFragment) {
          liveWallpaperDisplayView.setVisibility(View.VISIBLE);
          setResult(Activity.RESULT_OK);
          finish();
        } else if (fragment instanceof QuickSettingFragment) {
          QuickSettingFragment quickSettingFragment = (QuickSettingFragment) fragmentSet.get(i);
          boolean change = quickSettingFragment.isChange();
          String tag = mFragmentTag.get(i);
          // The tag at the same index tells which setting this QuickSettingFragment page controls,
          // and isChange reports whether the user changed it.
          switch (tag) {
            case "theme_fragment":
              if (change) {
                ThemeLikeStore.setThemePackageName(this,
                    Utilities.IS_GS8_LAUNCHER || Utilities.IS_GN8_LAUNCHER ? "com.oro.launcher.o.s8_no_unity" : "com.oro.launcher.o.round");
              }
              break;
            // The dock background is disabled either way; only an unchanged page also turns on the
            // navigation bar background when the device has one.
            case "desktop_fragment":
              if (change) {
                LauncherPrefs.putBoolean(QuickSettingActivity.this, "ui_dock_background_enable", false);
              } else {
                LauncherPrefs.putBoolean(QuickSettingActivity.this, "ui_dock_background_enable", false);
                if (Utilities.hasNavBar(getResources())) {
                  LauncherPrefs.putBoolean(QuickSettingActivity.this, "ui_dock_navigation_bar_bg_enable", true);
                }
              }
              break;
            case "apply_fragment":
              // A changed page, or a launcher that is already default, ends the process through
              // OsUtil.killSelf. Otherwise the default-launcher prompt is prepared, and the first
              // time only its time and check flag are stored.
              if (change || SettingsActivity.isDefaultKKLauncher(this)) {
                OsUtil.killSelf();
              } else {
                SettingsActivity.makeDefaultLauncherPre(this);
                if (!PreferenceManager.getDefaultSharedPreferences(this)
                      .contains("set_default_launcher_check")) {
                  PrefsRequest prefsRequest = PrefsRequest.getInstance(this);
                  String prefsName = PrefsRequest.getPrefsName(this);
                  long millis = System.currentTimeMillis();
                  PrefsRequest.putValue(prefsRequest
                      .getEditor(prefsName), millis, "set_default_launcher_times");
                  PrefsRequest.putValue(prefsRequest
                      .getEditor(PrefsRequest.getPrefsName(this)), true, "set_default_launcher_check");
                   prefsRequest.commit(PrefsRequest.getPrefsName(this));
                }
              }
              break;
          }

        } else if (fragment instanceof ThemeSelectFragment) {
          ThemeSelectFragment themeSelectFragment = (ThemeSelectFragment) fragment;
          // Applies the picked theme's package and wallpaper. Then, only when
          // sComposeClockWidgetId is above zero, iconId picks that widget's clock type and an
          // icon_adapter JSON asset; for example the samsung_2 preview gives compose_clock_4 and
          // icon_adapter2.json, cpages[1].
          ThemeSelectFragment.ThemeInfo selected = themeSelectFragment.getThemeSelected();
          ThemeLikeStore.setThemePackageName(this,selected.themePkg);
          int shapeIndex = themeSelectFragment.selected;

           NetworkUtils.applyWallpaper(this, getResources(), selected.wallpaperId);

          final String[] cpages = {"icon_adapter1.json", "icon_adapter2.json", "icon_adapter3.json",
                  "icon_adapter4.json"};
          String packageName = "";
          if (sComposeClockWidgetId > 0) {
            if (TextUtils.equals(selected.iconId, "theme_preview_android_wp_samsung_1_large")) {
              ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_2");
              packageName = "Aurora light";
              IconPackLoader.applyIconAdapter(this, FileUtil.readAssetFile(this, cpages[0]));
            } else if (TextUtils.equals(selected.iconId, "theme_preview_android_wp_samsung_2_large")) {
              ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_4");
              packageName = "Blue mountain";
              IconPackLoader.applyIconAdapter(this, FileUtil.readAssetFile(this, cpages[1]));
            } else if (TextUtils.equals(selected.iconId, "theme_preview_android_wp_samsung_3_large")) {
              ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_3");
              packageName = "Spring park";
              IconPackLoader.applyIconAdapter(this, FileUtil.readAssetFile(this, cpages[2]));
            } else if (TextUtils.equals(selected.iconId, "theme_preview_android_wp_samsung_large")) {
              ColorWidgetBean.Companion.setWidgetType(this, sComposeClockWidgetId, "compose_clock_1");
              IconPackLoader.applyIconAdapter(this, FileUtil.readAssetFile(this, cpages[3]));
            }
          }
          if (!TextUtils.isEmpty(packageName)) {
          }
          // Only shapes 0 and 1 are stored as given; any other selected index, such as 2, stores
          // -1.
          if (shapeIndex == 1 || shapeIndex == 0) {
            LauncherPrefs.setDockShape(this, shapeIndex);
          } else {
            LauncherPrefs.setDockShape(this, -1);
          }

          setResult(Activity.RESULT_OK);
          finish();

        } else if (fragment instanceof FunctionFragment) {
          // A function page ends the guide only when it holds the last tag.
          if (i == mFragmentTag.size() - 1) {
            setResult(Activity.RESULT_OK);
            finish();
          }
        }
      }

      // With one tag, fragmentSet has only index 0, so the loop above runs no pass and this is
      // what ends the guide.
      if (mFragmentTag.size() == 1) {
        setResult(Activity.RESULT_OK);
        finish();
        return; // 只有一页直接finish掉
      }
    }
    // Past the last page the step equals the tag count, which lands in the previous/apply branch.
    leftBtn.setVisibility(View.VISIBLE);
    if (currentStep == 0) {
      liveWallpaperDisplayView.setVisibility(View.GONE);
      leftBtn.setText(res.getString(R.string.skip));
      rightBtn.setText(res.getString(R.string.next));
      if (fromNewUser) {
        leftBtn.setVisibility(View.INVISIBLE);
      }
    } else if (currentStep >= mFragmentTag.size() - 1) { // currentStep 比fragment size大时就要根据mFragmentTag
      leftBtn.setText(res.getString(R.string.previous));
      rightBtn.setText(res.getString(R.string.apply));
    } else {
      leftBtn.setText(res.getString(R.string.previous));
      rightBtn.setText(res.getString(R.string.next));
    }

    rightArrowImageView.setVisibility(View.GONE);
    // Gets the step before onClick clamps it.
    mProgressRectView.setOffset(currentStep);
  }

  private void switchFragment(int position) {
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    // A fragment already in fragmentSet is reused as the same instance when the user goes back and
    // forth; only a wallpaper page also shows the preview and sets black text.
    if (fragmentSet.size() > position) { // create one fragmnet before
      Fragment fragment = fragmentSet.get(position);
      transaction.replace(R.id.quick_setting_content, fragment, mFragmentTag.get(position));
      if (fragment instanceof WallpaperSelectFragment) {
        liveWallpaperDisplayView.setVisibility(View.VISIBLE);
        updateTextViewColor(false);
        WallpaperSelectFragment wallpaperSelectFragment = (WallpaperSelectFragment) fragment;
      }
    } else { // create it
      // Otherwise the fragment is built from the step's tag and appended, which keeps the
      // fragmentSet index equal to the step.
      if (mFragmentTag.size() > position) {
        final String tag = mFragmentTag.get(position);
        if (tag != null) {
          switch (tag) {
            case "wallpaper_fragment": {
              WallpaperSelectFragment wallpaperSelectFragment = new WallpaperSelectFragment();
              transaction.replace(R.id.quick_setting_content, wallpaperSelectFragment,
                  mFragmentTag.get(position));
              wallpaperSelectFragment.setPreviewView(liveWallpaperDisplayView);
              liveWallpaperDisplayView.setVisibility(View.VISIBLE);
              fragmentSet.add(wallpaperSelectFragment);
              break;
            }

            // Without the RR flag this case falls through to default and becomes a
            // QuickSettingFragment.
            case "theme_fragment":
              if (Utilities.IS_RR_LAUNCHER){
                ThemeSelectFragment themeSelectFragment = new ThemeSelectFragment();
                transaction.replace(R.id.quick_setting_content, themeSelectFragment, mFragmentTag.get(position));
                fragmentSet.add(themeSelectFragment);
                break;
              }
            default: {
              QuickSettingFragment settingFragment = new QuickSettingFragment();
              transaction.replace(R.id.quick_setting_content, settingFragment, mFragmentTag.get(position));
              Bundle bundle = new Bundle();
              // The step index is handed to the page as an argument under
              // quick_setting_current_page_key.
              bundle.putInt("quick_setting_current_page_key", position);
              settingFragment.setArguments(bundle);
              fragmentSet.add(settingFragment);
              break;
            }
            // No fragment is built here, since step 0's FunctionFragment always exists from
            // onCreate, so this case only sets black text.
            case "function": {
              updateTextViewColor(false);
              break;
            }
          }
        }
      }
    }
    transaction.commit();
  }

  public final void updateTextViewColor(boolean isWallpaperSelectFragment){
    // True paints both buttons and the arrow white; false paints them black.
    if (isWallpaperSelectFragment){
      leftBtn.setTextColor(Color.WHITE);
      rightBtn.setTextColor(Color.WHITE);
      rightArrowImageView.setColorFilter(Color.WHITE);
    }else {
      leftBtn.setTextColor(Color.BLACK);
      rightBtn.setTextColor(Color.BLACK);
      rightArrowImageView.setColorFilter(Color.BLACK);
    }
  }

  @Override
  public final void setupWindowInsets(View view, final boolean top) {
    final View rootView = findViewById(R.id.root_view);
    // With a cutout, the top padding is the cutout's safe top inset on Android P and newer unless
    // the parallax build is active, else 0, and the bottom padding is kept. A bottom navigation
    // bar inset, say 48 pixels, becomes bottom_container's bottom padding. Insets are returned
    // unconsumed.
    ViewCompat.setOnApplyWindowInsetsListener(rootView, new OnApplyWindowInsetsListener() {
      @Override
      public WindowInsetsCompat onApplyWindowInsets(View v,
                                                    WindowInsetsCompat insets) {
        DisplayCutoutCompat cutout = insets.getDisplayCutout();
        Insets navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (cutout != null) {
            int topInset = 0;
          // Keep the content below the display cutout.
            if (!Utilities.IS_PARALLAX_LAUNCHER && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                topInset = cutout.getSafeInsetTop();
            }

            rootView.setPadding(0, topInset, 0,
                    rootView.getPaddingBottom());
        }
        if (navigationBarInsets.bottom > 0) {
          View bottomView = findViewById(R.id.bottom_container);
          if (bottomView != null) {
            bottomView.setPadding(
                bottomView.getPaddingLeft(),
                bottomView.getPaddingTop(),
                bottomView.getPaddingRight(),
                navigationBarInsets.bottom);
          }
        }
        return insets;
      }
    });
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The flag is true from resume until stop, so it reflects whether the guide is on screen.
    LauncherPrefs.putBoolean(this, "pref_is_quick_setting_showing", true);
  }

  @Override
  public final void onStop() {
    super.onStop();
    LauncherPrefs.putBoolean(this, "pref_is_quick_setting_showing", false);
  }
  /**
   * Back does nothing because super is not called; the guide is left only through its buttons.
   */
  @Override
  public final void onBackPressed() {
  }

  /**
   * Needed by AndroidFragmentApplication.Callbacks; nothing happens here.
   */
  @Override
  public final void exit() {
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Sent on destroy, limited by setPackage to receivers in that one package.
    Intent destroyAct = new Intent();
    destroyAct.setAction("quick_setting_destroy");
    destroyAct.setPackage("com.welrovan.oreo");
    sendBroadcast(destroyAct);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A result for request 2101 ends this process outright.
    if (requestCode == 2101) {
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }

  /**
   * Because super is not called, fragment state is not saved either, so a recreated activity
   * starts again at step 0.
   */
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Instance state is deliberately not saved.
  }

  @Override
  public final void onPause() {
    super.onPause();
    // The preview view is paused along with the activity; the null check guards a layout without
    // that view.
    if (liveWallpaperDisplayView != null) {
      liveWallpaperDisplayView.onPause();
    }
  }
}
