/*
 * A store screen with three pages (theme, wallpaper, mine) in a ViewPager2 with swiping disabled
 * and a RadioGroup of tabs below. onCreate resolves the storage folders into static fields shared
 * with ThemeUtils and FileUtils, then tries two vendor-specific ways of getting dark status-bar
 * icons before falling back to the standard light status bar. It also reads the intent extras to
 * prepare the page argument bundles and pick the starting tab, and sizes and tints the tab icons.
 * start() builds the matching intent. onDestroy ends the process when it is not the package-named
 * process, and focus changes are broadcast within the app's own package.
 */
package com.welrovan.theme.store;

import android.app.ActivityManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import style.ActivityStyleHelper;

import app.dispatch2.CheckedChangeListener;
import app.dispatch2.DispatchCallback;
import app.dispatch2.PlatformApiHelpers;
import app.dispatch2.ProcessKiller;

import themepager.ThemePagerAdapter;

import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;

import helper.ActivityHelper;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import window.WindowUtils;

import network.NetworkUtils;

import util.FileUtils;
import util.ThemeUtils;

import toast.ToastUtils;

public class KKStoreTabHostActivity extends ToolbarActivity {

	/**
	 * Set only by initStoragePaths; if it is still null or empty after that call, onCreate shows a
	 * storage warning.
	 */
	public static String storagePath;
	public static boolean storageReady;

	/**
	 * The app-specific external directory is preferred, and the shared external root is used if
	 * that is null; themePath is storagePath plus "/.ThemePlay/", with a wallpaper folder below
	 * it. If both directories are null, all three static fields keep their previous values.
	 */
	public static void initStoragePaths(ContextWrapper contextWrapper) {
		File file = contextWrapper.getExternalFilesDir(null);
		if (file != null) {
			storagePath = file.getPath();
			ThemeUtils.themePath = storagePath + "/.ThemePlay/";
			FileUtils.wallpaperPath = ThemeUtils.themePath + "/wallpaper/";
		} else {
			file = Environment.getExternalStorageDirectory();
			if (file != null) {
				storagePath = file.getPath();
				ThemeUtils.themePath = storagePath + "/.ThemePlay/";
				FileUtils.wallpaperPath = ThemeUtils.themePath + "/wallpaper/";
			}
		}
	}

	public ThemePagerAdapter pagerAdapter;

	public String initialTab;
	/**
	 * The ratio of the desktop icon size to the large default icon size, used to scale the
	 * intrinsic width of each tab drawable.
	 */
	public float iconScale;
	public boolean isWinnerLauncher;

	public ViewPager2 viewPager;
	public RadioGroup tabGroup;

	/**
	 * The drawable gets square size×size bounds and sits above the tab text; unless
	 * keepButtonDrawable is set, an empty StateListDrawable replaces the radio indicator.
	 */
	public static void setTabIcon(RadioButton tabButton, Drawable drawable, int size) {
		drawable.setBounds(0, 0, size, size);
		tabButton.setCompoundDrawablePadding(0);
		tabButton.setCompoundDrawables(null, drawable, null, null);
		if (!WindowUtils.keepButtonDrawable) {
			tabButton.setButtonDrawable(new StateListDrawable());
		}
	}

	public ViewGroup rootView;

	/**
	 * A null tab leaves the extra out, so onCreate opens the theme tab; if the first start throws
	 * (for example from a non-activity context), it is retried with FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void start(Context context, String tab, boolean showDialog) {
		Intent intent = new Intent(context, KKStoreTabHostActivity.class);
		intent.putExtra("show_dialog_key", showDialog);
		if (tab != null) {
			intent.putExtra("EXTRA_TAB_STRING", tab);
		}
		try {
			context.startActivity(intent);
		} catch (Exception ex) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}

	}

    /**
     * On Android Q and later, getStateDrawable is public and is called directly. State 0 and the
     * helper's first drawable get the primary colour, and the helper's second drawable gets the
     * unselected colour. On older versions the same method is reached by reflection, and states 0
     * and 1 both get the primary colour.
     */
    public final void tintTabDrawable(final StateListDrawable drawable) {
        int accentColor = getResources().getColor(R.color.theme_color_primary); // 主题色
        if ((NetworkUtils.isAtLeastQ)) {
            Drawable stateDrawable = drawable.getStateDrawable(0);
			if (stateDrawable != null) {
				stateDrawable.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
			}
            final Drawable firstDrawable = PlatformApiHelpers.getFirstStateDrawable(drawable);
            if (firstDrawable != null) {
                firstDrawable.setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
            }
			// A failure while looking up or tinting the second state is ignored, leaving that
			// state untinted.
			try {
				final Drawable secondDrawable = PlatformApiHelpers.getSecondStateDrawable(drawable);
				if (secondDrawable != null) {
					int iconColor = getResources().getColor(R.color.theme_text_unselected_color); // 未选中颜色
					secondDrawable.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
				}
			} catch (Exception ignored) {
			}
        } else {
            try {
                Method gsdMethod = StateListDrawable.class.getMethod("getStateDrawable", int.class);
                gsdMethod.setAccessible(true);
                Object drawableInst = gsdMethod.invoke(drawable, 0);
                if (drawableInst instanceof Drawable) {
                    ((Drawable) drawableInst).setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
                }
                drawableInst = gsdMethod.invoke(drawable, 1);
                if (drawableInst instanceof Drawable) {
                    ((Drawable) drawableInst).setColorFilter(new PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN));
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException ignored) {
            }
        }
    }

	@Override
	public final void onCreate(Bundle savedInstantState) {
		// Called before super.onCreate so the screen metrics exist before the toolbar base class
		// sets itself up.
		ActivityStyleHelper.initScreenSize(this);
		super.onCreate(savedInstantState);
		ActivityHelper.setup(this);
		setContentView(R.layout.kkstore_main_activity_new);
		rootView = findViewById(R.id.root_view);
		// The shared paths are resolved before the pager adapter and its pages are created.
		initStoragePaths(this);
		if (TextUtils.isEmpty(storagePath)) {
			ToastUtils.makeText(this, 1, "SD card no ready, please check").show();
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// 去掉窗口背景
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawable(null);
		}
		// 设置状态栏字体颜色
		Window window1 = getWindow();
        // Records whether a vendor flag was applied; each later attempt runs only if every earlier
        // one failed.
        boolean setFlag = false;
		if (window1 != null) {
			Class clazz = window1.getClass();
			try {
				// On devices without this class or field, an exception is thrown and swallowed,
				// and control passes to the next attempt.
				Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
				Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
				int darkModeFlag = field.getInt(layoutParams);
				Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
				extraFlagField.invoke(window1, darkModeFlag, darkModeFlag);
				window1.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window1.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				window1.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
				setFlag = true;
			} catch (Exception ignored) {
			}
		}
        if (!setFlag) {
			Window flymeWindow = getWindow();
			if (flymeWindow != null) {
				try {
					WindowManager.LayoutParams params = flymeWindow.getAttributes();
					// The dark-icon bit is OR-ed into the window attributes' vendor flag field,
					// keeping the bits already there.
					Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
					Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
					darkFlag.setAccessible(true);
					meizuFlags.setAccessible(true);
					int flagBit = darkFlag.getInt(null);
					int value = meizuFlags.getInt(params);
					value |= flagBit;
					meizuFlags.setInt(params, value);
					flymeWindow.setAttributes(params);
					setFlag = true;
				} catch (Exception ignored) {
				}
			}
		}
        if (!setFlag) {
			// The final fallback on API 23 and above lays content out under the status bar and
			// requests dark status-bar icons.
			if (Build.VERSION.SDK_INT >= 23) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		}
		boolean showDialog = false;
		if (getIntent() != null) {
			showDialog = getIntent().getBooleanExtra("show_dialog_key", false);
		}
		isWinnerLauncher = "com.winner.launcher".equals(getPackageName());
		initialTab = getIntent().getStringExtra("EXTRA_TAB_STRING");
		// Defaults to 0 and is passed as EXTRA_CURRENT_THEME to the THEME or WALLPAPER page only;
		// the MINE page always receives 1.
		int currentTheme = getIntent().getIntExtra("EXTRA_TAB_CHILD_STRING", 0);
		viewPager = findViewById(R.id.view_pager);
		// With swiping off, pages change only through the tab listener or setCurrentItem.
		viewPager.setUserInputEnabled(false);
		pagerAdapter = new ThemePagerAdapter(this);

		if (TextUtils.equals("THEME", initialTab)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EXTRA_CURRENT_THEME", currentTheme);
			pagerAdapter.themeArgs = bundle;
		}
		if (TextUtils.equals("WALLPAPER", initialTab)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EXTRA_CURRENT_THEME", currentTheme);
			pagerAdapter.wallpaperArgs = bundle;
		}

		if (TextUtils.equals("MINE", initialTab)) {
			Bundle bundle = new Bundle();
			bundle.putInt("EXTRA_CURRENT_THEME", 1);
			pagerAdapter.mineArgs = bundle;
		}
		viewPager.setAdapter(pagerAdapter);
		// A limit of 2 keeps both neighbours of the visible page alive, so all three pages stay
		// created.
		viewPager.setOffscreenPageLimit(2);
		tabGroup = findViewById(R.id.radio_group);
		tabGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 0));
		getBottomMarginViews().addView(tabGroup);

		Resources resources = getResources();
		float desktopIconSize = resources.getDimension(R.dimen.app_icon_size_new);
		float defaultIconSize = resources.getDimension(R.dimen.app_icon_size_large_new);
		// For example, 96px over 120px gives 0.8, and a tab drawable with a minimum width of 60 is
		// then drawn at 48px.
		iconScale = desktopIconSize / defaultIconSize;

		NetworkUtils.dpToPx(this, 2.0F);

		RadioButton theme = findViewById(R.id.theme_tab);
		Drawable themeTabDrawable = resources.getDrawable(R.drawable.theme_theme_tab_selector);
		if (isWinnerLauncher) {
			themeTabDrawable = resources.getDrawable(R.drawable.theme_theme_tab_selector_winner);
			// The parser is closed in finally even if parsing fails, in which case the tab keeps
			// its default text colour.
			XmlResourceParser setColor = getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
			try {
				ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), setColor);
				theme.setTextColor(colorStateList);
			} catch (Exception ignored) {
			} finally {
				setColor.close();
			}
		}
		else {
			// The cast requires the non-winner selector resources to be StateListDrawables.
			tintTabDrawable((StateListDrawable) themeTabDrawable);
		}
		setTabIcon(theme, themeTabDrawable, (int) (themeTabDrawable.getMinimumWidth() * iconScale));
		RadioButton wallpaper = findViewById(R.id.wallpaper_tab);
		Drawable wallpaperTabDrawable = resources.getDrawable(R.drawable.theme_wallpaper_tab_selector);
		if (isWinnerLauncher) {
			wallpaperTabDrawable = resources.getDrawable(R.drawable.theme_wallpaper_tab_selector_winner);
			XmlResourceParser setColor = getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
			try {
				ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), setColor);
				wallpaper.setTextColor(colorStateList);
			} catch (Exception ignored) {
			} finally {
				setColor.close();
			}
		}
		else { // [将wallpaperTabDrawable结果设置主题色]
			tintTabDrawable((StateListDrawable) wallpaperTabDrawable);
		}
		setTabIcon(wallpaper, wallpaperTabDrawable, (int) (wallpaperTabDrawable.getMinimumWidth() * iconScale));

		RadioButton mine = findViewById(R.id.mine_tab);

		Drawable mineTabDrawable = resources.getDrawable(R.drawable.theme_mine_tab_selector);
		if (isWinnerLauncher) {
			mineTabDrawable = resources.getDrawable(R.drawable.theme_mine_tab_selector_winner);
			XmlResourceParser setColor = getResources().getXml(R.drawable.theme_theme_tab_textcolor_selector_winner);
			try {
				ColorStateList colorStateList = ColorStateList.createFromXml(getResources(), setColor);
				mine.setTextColor(colorStateList);
			} catch (Exception ignored) {
			} finally {
				setColor.close();
			}
		} else {
			tintTabDrawable((StateListDrawable) mineTabDrawable);
		}
		setTabIcon(mine, mineTabDrawable, (int) (mineTabDrawable.getMinimumWidth() * iconScale));

		// Tab index 0 is theme, 1 is wallpaper and 2 is mine; any non-null value other than
		// WALLPAPER or THEME opens mine, and false skips the scroll animation.
		if (initialTab != null) {
			if (TextUtils.equals(initialTab, "WALLPAPER")) {
				tabGroup.check(R.id.wallpaper_tab);
				viewPager.setCurrentItem(1, false);
			} else if (TextUtils.equals(initialTab, "THEME")) {
				tabGroup.check(R.id.theme_tab);
				viewPager.setCurrentItem(0, false);
			} else {
				tabGroup.check(R.id.mine_tab);
				viewPager.setCurrentItem(2, false);
			}
		} else {
			tabGroup.check(R.id.theme_tab);
			viewPager.setCurrentItem(0, false);
		}
		// Registration happens inside onCreate, which the activity-result API requires before the
		// activity reaches STARTED.
		activityResultLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new DispatchCallback(this, 0));
	}

	public ActivityResultLauncher activityResultLauncher;

	@Override
	public final void setupWindowInsets(View root, boolean b) {
		// The passed root is ignored and the content root found in onCreate is used instead.
		super.setupWindowInsets(rootView, b);
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		ThemeUtils.onActivityDestroy(this);
		// 判断当前应用是不是运行在独立的进程里面的
		ActivityManager app = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		String currentProcessName = null;
		// If the process list is null or has no entry with this pid, the name stays null, which
		// never equals the package name, so the kill path runs.
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = app.getRunningAppProcesses();
		if (runningAppProcesses != null) {
			int pid = android.os.Process.myPid();
			for (ActivityManager.RunningAppProcessInfo process : runningAppProcesses) {
				if (process.pid == pid) {
					currentProcessName = process.processName;
					break;
				}
			}
		}
		if (!TextUtils.equals(currentProcessName, getPackageName())) {
			View rootView;
			if (getWindow() != null) {
				rootView = getWindow().getDecorView();
			} else {
				rootView = null;
			}
			if (rootView != null) {
				// The kill is posted with a 200 ms delay on the decor view; an immediate kill is
				// used only when no decor view is available.
				rootView.postDelayed(new ProcessKiller(), 200);
			} else {
				// 无法获取DecorView时直接kill进程
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		}
    }

    @Override
	public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The action is the package name plus "_ACTION_FOCUS_STATE", and setPackage limits
        // delivery to receivers in this app.
        Intent intent = new Intent(getPackageName() + "_ACTION_FOCUS_STATE");
        intent.putExtra("has_focus", hasFocus);
        intent.setPackage(getApplication().getPackageName());
        sendBroadcast(intent);
    }
}
