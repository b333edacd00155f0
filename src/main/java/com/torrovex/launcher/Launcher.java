/*
 * Runs the home screen activity: onCreate inflates the layout, wires the drag controller, drop
 * targets and overview buttons, registers receivers and listeners, and starts the model loader
 * last. The loader's callbacks (startBinding, bindScreens, bindItems, bindAppWidget,
 * finishBindingItems and the bind*Changed methods) then fill the workspace, dock and drawer. Taps
 * go through onClick to startActivitySafely, which adds the app-lock check and the not-installed
 * handling. Long presses start drags, and the DragListener methods move the static mState into and
 * back out of its spring-loaded states. Adding a system widget runs in stages (bind, optional
 * configure, place) held together by mPendingRequestArgs and finished in onActivityResult.
 * Settings changed elsewhere set flags that onResume applies.
 */
package com.torrovex.launcher;

import android.app.AlertDialog;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.UserHandle;
import android.speech.RecognizerIntent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.WindowCompat;

import com.torrovex.launcher.allapps.AllAppsContainerView;
import com.torrovex.launcher.folder.FolderIcon;
import com.torrovex.launcher.locker.ChooseLockPattern;
import com.torrovex.launcher.model.ModelWriter;
import com.torrovex.launcher.notification.NotificationListener;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.midelor.compat.ComponentKey;
import com.welrovan.sidebar.SidebarContainerView;

import app.tasks.DispatchRunnable;
import com.torrovex.launcher.setting.SettingsActivity;
import com.torrovex.launcher.slidingmenu.lib.app.SlidingFragmentActivity;
import com.torrovex.launcher.util.HomeListener;
import com.torrovex.launcher.util.ItemInfoMatcher;
import com.torrovex.launcher.util.OsUtil;
import com.torrovex.launcher.util.PendingRequestArgs;
import com.torrovex.launcher.util.ViewOnDrawExecutor;
import com.torrovex.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.torrovex.launcher.widget.custom.CustomWidgets;
import com.welrovan.oreo.R;

import app.billing.BillingManager;
import app.billing.PrimeRateUtil;
import app.holder.TaskRunner;
import app.store.ThemeStoreData;
import background.BackgroundRunner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * The home screen: the workspace pages with the dock under them, the app drawer, the widgets
 * panel and the overview panel, all bound from the {@link LauncherModel}. Icons start their apps
 * on a tap and are dragged on a long press.
 */
public class Launcher extends SlidingFragmentActivity implements Callbacks, View.OnLongClickListener,
        DragController.DragListener {
    /**
     * Extra put on the welcome-guide intent when onCreate opens it on a first run.
     */
    static final String EXTRA_FROM_NEW_USER = "extra_from_new_user";
    /**
     * Activities named by class string and started through startActivitySafely with a null item,
     * so none of them is ever held by the app lock.
     */
    static final String QUICK_SETTING_ACTIVITY = "com.torrovex.launcher.welcomeguide.QuickSettingActivity";
    static final String WALLPAPER_PICKER_ACTIVITY = "com.android.wallpaper.picker.CustomizationPickerActivity";
    static final String SEARCH_ACTIVITY = "com.example.search.SearchActivity";
    private static final int EXIT_SPRINGLOADED_MODE_SHORT_TIMEOUT = 500;

    /**
     * Static, so the state outlives this instance and is shared by the static helpers
     * (getFocusView and the rest). onCreate resets it to WORKSPACE each time.
     */
    static LauncherState mState = LauncherState.WORKSPACE;
    /** Set by a theme change; the launcher restarts the next time it goes to the background. */
    static boolean mNeedRestart;
    /**
     * A plain static counter with no logic of its own; callers read and write it through
     * getDialogCount and setDialogCount.
     */
    private static int sDialogCount;

    Workspace mWorkspace;
    View mLauncherView;
    DragLayer mDragLayer;
    Hotseat mHotseat;
    ViewGroup mOverviewPanel;
    View mDropTargetBar;
    AllAppsContainerView mAppsView;
    View mWidgetsView;
    ArrayList<AppWidgetProviderInfo> mAllWidgets;
    ArrayList<AppInfo> mTmpAppsList;
    /**
     * System widgets whose provider was missing at bind time, and custom widgets with no view.
     * startBinding empties it, and finishBindingItems hands the system ones on for a later
     * refresh.
     */
    final ArrayList<LauncherAppWidgetInfo> mPendingAppWidgets = new ArrayList<>();
    final Runnable mBuildLayersRunnable = new Launcher$1(0, this);
    /**
     * Only declared here; mBillingListener, which holds a weak reference to this activity, is
     * where purchase results come in.
     */
    boolean mIsPrimeUser;
    /**
     * The widget request in flight: set in addAppWidgetFromPanel, read by configureOrAddAppWidget
     * and onActivityResult, cleared by onWidgetDropFinished. While it is null, widget request
     * codes fall through to super.onActivityResult.
     */
    PendingRequestArgs mPendingRequestArgs;
    /**
     * Created late in onCreate; onStart and onStop turn its listening on and off, so widgets
     * update only while the activity is visible.
     */
    LauncherAppWidgetHost mAppWidgetHost;
    /** The clock-weather widget whose frame was tapped: the next picked photo goes to it. */
    public ComposeClockWeatherWidgetView customClockWeatherWidgetView;
    /** Picks that photo (PhotoPickCallback hands it on). */
    public ActivityResultLauncher<String> photoPicker;

    private LauncherModel mModel;
    private ModelWriter mModelWriter;
    private DeviceProfile mDeviceProfile;
    private DragController mDragController;
    private HomeListener mHomeListener;
    private BroadcastReceiver mReceiver;
    private AlertDialog mFolderDialog;
    /**
     * True between onPause and onResume. bindAllWidgets reads it to hold a widget list back
     * instead of filling a hidden panel.
     */
    private boolean mPaused;
    private LauncherBillingListener mBillingListener;
    private BillingManager mBillingManager;
    /** A widgets list that came while the launcher was paused, bound on resume. */
    private Runnable mBindAllWidgetsRunnable;
    /** The locked app to start once its pattern is drawn (REQUEST_UNLOCK_APP). */
    private Intent mPendingLockedIntent;
    /** Locked apps opened since the screen last turned off (lock time "turns off"). */
    static final HashSet<ComponentName> sUnlockedApps = new HashSet<>();
    /** A setting changed (in the settings screens, while the launcher was away): onResume applies them again. */
    private boolean mSettingsChanged = true;
    /** An icon shape setting changed: onResume has the icons drawn again. */
    private boolean mIconsChanged;
    /**
     * Runs on every preference write. It only raises flags and leaves the work to onResume, so
     * several changes made in the settings screens cost a single re-apply.
     */
    private final SharedPreferences.OnSharedPreferenceChangeListener mSettingsListener = (prefs, key) -> {
        mSettingsChanged = true;
        // The |= keeps an earlier icon change pending until onResume clears it. A null key, which
        // some platform versions send when preferences are cleared, raises only mSettingsChanged.
        mIconsChanged |= key != null && (key.contains("icon_shape") || key.equals("pref_icon_adapter"));
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LauncherAppState app = LauncherAppState.getInstance(this);
        // The device profile must exist before setupViews, which sizes the dock grid from
        // mDeviceProfile.inv.numHotseatIcons.
        mDeviceProfile = app.getInvariantDeviceProfile().getDeviceProfile(this);
        // Registers this activity as the model's callback target; the writer taken from the model
        // is what every database change here goes through.
        mModel = app.setLauncher(this);
        mModelWriter = mModel.getWriter();
        mDragController = new DragController(this);
        // Adding this activity as a drag listener makes onDragStart and onDragEnd drive the
        // spring-loaded states and the drop-target bar.
        mDragController.addDragListener(this);

        // Inflated with no parent and set as the content only after setupViews has found and wired
        // all its child views.
        mLauncherView = getLayoutInflater().inflate(R.layout.launcher, null);
        setupViews();
        mState = LauncherState.WORKSPACE;
        setContentView(mLauncherView);
        // The sidebar panel is the sliding menu's behind view, where its setting enables it; it
        // fills its cards once posted.
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_enable_side_bar",
                getResources().getBoolean(R.bool.pref_desktop_enable_side_bar_default))) {
            // The sidebar's own view is added into it before it becomes the sliding menu's behind
            // view.
            SidebarContainerView sidebar = new SidebarContainerView(this, null);
            sidebar.addView(sidebar.sidebarView);
            setBehindContentView(sidebar);
            sidebar.post(new DispatchRunnable(sidebar, 18));
        }
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_darker_overlay_enable", false)) {
            // Applied once here for a saved setting; later opacity changes arrive as the
            // action_change_desktop_darker_overlay_opacity broadcast registered below.
            applyDarkerOverlay(this);
        }

        // A new user first goes through the welcome guide; the home screen stays hidden until
        // the guide says it is done (quick_setting_destroy).
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_first_run_welcome", true)) {
            // Hiding the drag layer also blocks long presses (onLongClick checks its visibility)
            // and the rate prompt in onResume.
            mDragLayer.setVisibility(View.GONE);
            Intent guide = new Intent().setClassName(this, QUICK_SETTING_ACTIVITY).putExtra(EXTRA_FROM_NEW_USER, true);
            // A null item keeps the app-lock check and the remove-from-home dialog out of this
            // start.
            startActivitySafely(null, guide, null);
        }

        // Paired with the unregister call in onDestroy; a listener left registered would keep this
        // activity reachable from the preferences.
        LauncherPrefs.getPrefs(this).registerOnSharedPreferenceChangeListener(mSettingsListener);
        mReceiver = new LauncherActionReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("_editinfo_action");
        filter.addAction("com.welrovan.oreo.action_register_notification_listener");
        filter.addAction("quick_setting_destroy");
        filter.addAction("action_change_desktop_darker_overlay_opacity");
        filter.addAction("com.welrovan.oreo.action_register_content_observer");
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // From API 33 the flag form of registerReceiver is used. RECEIVER_NOT_EXPORTED limits the
        // custom actions to this app, while system broadcasts such as ACTION_SCREEN_OFF still
        // arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }

        // The home-key watcher is stopped again in onDestroy.
        mHomeListener = new HomeListener(this);
        mHomeListener.setOnHomePressedListener(new Launcher$48(this, 0));
        mHomeListener.startWatch();

        // Notification counts changed: the icons of those apps redraw their badges.
        NotificationListener.setNotificationsChangedListener(
                updatedBadges -> mWorkspace.post(new BadgeRefreshTask(this, updatedBadges)));

        // Purchases reach the launcher through this listener (see mIsPrimeUser).
        mBillingListener = new LauncherBillingListener();
        // Holds the activity weakly, so a pending billing callback cannot keep a destroyed
        // launcher in memory.
        mBillingListener.weakReference = new WeakReference<>(this);
        mBillingManager = new BillingManager(this, mBillingListener);
        new LauncherSetupTask(1, this).run();

        // Startup work off the main thread: ad configuration, the label colour against the
        // wallpaper, and the style helper's worker.
        new LauncherBackgroundTask(0, this).run();
        // Handed to BackgroundRunner, so it runs off the main thread.
        BackgroundRunner.execute(new Launcher$22(1, this));
        // Posted, so it runs only after the workspace has been attached and laid out.
        mWorkspace.post(new ActivityStyleTask());

        mAppWidgetHost = new LauncherAppWidgetHost(this);
        // Must be registered during onCreate, before the activity starts; the launcher is used
        // later when a clock-weather widget asks for a photo.
        photoPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new PhotoPickCallback(this));
        // A theme applied in the store (or the guide) reaches the home screen here.
        ThemeStoreData.appliedTheme.observe(this, new AppliedThemeObserver(this));
        // Called last: the bind callbacks use mWorkspace, mHotseat, mAppsView and mAppWidgetHost,
        // and all of them exist by this point.
        mModel.startLoader(mWorkspace.getCurrentPage());
    }

    private void setupViews() {
        // Every other view is looked up inside the drag layer, which is the root the drag
        // controller works in.
        mDragLayer = mLauncherView.findViewById(R.id.drag_layer);
        mWorkspace = mDragLayer.findViewById(R.id.workspace);
        mHotseat = mDragLayer.findViewById(R.id.hotseat);
        mOverviewPanel = mDragLayer.findViewById(R.id.overview_panel);
        mDropTargetBar = mDragLayer.findViewById(R.id.drop_target_bar);
        mAppsView = mDragLayer.findViewById(R.id.apps_view);
        mWidgetsView = mDragLayer.findViewById(R.id.widgets_view);

        // The drag layer and workspace get the same drag controller that onCreate made, so a drag
        // started from any icon reaches the drop targets added below.
        mDragLayer.setup(mDragController);
        mWorkspace.setup(this, mDragController, mHotseat);
        mWorkspace.setPageIndicator(mDragLayer.findViewById(R.id.page_indicator));
        mWorkspace.setOnLongClickListener(this);
        // The dock is one row with as many cells as the profile has dock icons.
        mHotseat.getLayout().setGridSize(mDeviceProfile.inv.numHotseatIcons, 1);
        // The two drop targets sit in the drop-target bar, which is shown only during a drag
        // (onDragStart and onDragEnd).
        mDragController.addDropTarget(new DeleteDropTarget(mDropTargetBar));
        mDragController.addDropTarget(new EditDropTarget(this, mDropTargetBar.findViewById(R.id.edit_drop_target)));

        // Overview panel: theme store, wallpapers, widgets, settings and the home page choice.
        View themeButton = mOverviewPanel.findViewById(R.id.theme_button);
        // The same listener class serves two buttons, told apart by its first argument (0 here, 1
        // for settings); the wallpaper/home-page listener pairs its buttons the same way.
        themeButton.setOnClickListener(new ThemeOrSettingsButtonClickListener(0, this));
        themeButton.setOnTouchListener(new HapticTouchListener());
        View wallpaperButton = mOverviewPanel.findViewById(R.id.wallpaper_button);
        wallpaperButton.setOnClickListener(new WallpaperOrHomePageButtonClickListener(0, this));
        wallpaperButton.setOnTouchListener(new HapticTouchListener());
        View widgetButton = mOverviewPanel.findViewById(R.id.widget_button);
        widgetButton.setOnClickListener(new AddWidgetButtonClickListener(this));
        widgetButton.setOnTouchListener(new HapticTouchListener());
        View settingsButton = mOverviewPanel.findViewById(R.id.settings_button);
        settingsButton.setOnClickListener(new ThemeOrSettingsButtonClickListener(1, this));
        settingsButton.setOnTouchListener(new HapticTouchListener());
        View homePageButton = mOverviewPanel.findViewById(R.id.home_page_button);
        homePageButton.setOnClickListener(new WallpaperOrHomePageButtonClickListener(1, this));
        homePageButton.setOnTouchListener(new HapticTouchListener());
        // The panel starts fully transparent and is shown by the workspace's OVERVIEW state rather
        // than by visibility.
        mOverviewPanel.setAlpha(0f);

        mWidgetsView.setVisibility(View.GONE);
        mAppsView.setVisibility(View.GONE);
        // Reads the page stored by onClickHomePageButton, or page 0 when none was stored.
        mWorkspace.setDefaultPage(LauncherPrefs.getIntCustomDefault(this, 0, "pref_default_home_page"));
    }

    // ---- accessors ----

    public static Launcher getLauncher(Context context) {
        // Unwraps ContextWrapper layers, for example a themed wrapper around this activity, until
        // it finds the Launcher.
        while (!(context instanceof Launcher) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // A null context comes back as null. A chain with no Launcher in it ends on a non-wrapper
        // context, and this cast then throws ClassCastException.
        return (Launcher) context;
    }

    public DeviceProfile getDeviceProfile() {
        return mDeviceProfile;
    }

    public ModelWriter getModelWriter() {
        return mModelWriter;
    }

    public DragLayer getDragLayer() {
        return mDragLayer;
    }

    public DragController getDragController() {
        return mDragController;
    }

    public Workspace getWorkspace() {
        return mWorkspace;
    }

    public Hotseat getHotseat() {
        return mHotseat;
    }

    public ViewGroup getOverviewPanel() {
        return mOverviewPanel;
    }

    public AllAppsContainerView getAppsView() {
        return mAppsView;
    }

    int getNumColumns() {
        return mDeviceProfile.inv.numColumns;
    }

    int getNumRows() {
        return mDeviceProfile.inv.numRows;
    }

    /** The view that takes focus for the state in front. */
    static View getFocusView(Launcher launcher) {
        // Any state other than APPS, the spring-loaded ones included, gives the workspace.
        return mState == LauncherState.APPS ? launcher.mAppsView : launcher.mWorkspace;
    }

    public static int getDialogCount() {
        return sDialogCount;
    }

    public static void setDialogCount(int count) {
        sDialogCount = count;
    }

    // ---- lifecycle ----

    @Override
    protected void onResume() {
        super.onResume();
        mPaused = false;
        // Run on every resume, because the status-bar settings may have changed while the launcher
        // was away.
        hideNotificationBar();
        if (mSettingsChanged) {
            // Cleared before the work, so a preference written while these steps run raises the
            // flag again for the next resume.
            mSettingsChanged = false;
            if (mIconsChanged) {
                mIconsChanged = false;
                // Icons are redrawn before applyIconSettings re-lays them out, so the layout pass
                // sees the new shapes.
                IconCache.updateIcons(this, LauncherAppState.getInstance(this).getIconCache());
            }
            applyIconSettings();
            applyDockSearch();
            // Runs after applyDockSearch, whose change to the dock height is already applied when
            // the grid is reloaded.
            applyDesktopGrid();
            mAppsView.applySettings();
        }
        // Back from rating in the store: the prompt is not offered again. Otherwise the home
        // screen counts this check and prompts on every fifth one.
        PrimeRateUtil.resetRatePrompt(this);
        // Skipped while the welcome guide hides the drag layer, so the rate prompt never shows
        // over a first run.
        if (mDragLayer.getVisibility() == View.VISIBLE) {
            PrimeRateUtil.showRateDialogIfNeeded(this);
        }
        if (mBindAllWidgetsRunnable != null) {
            // The field is cleared before the run, so a bind that defers itself again is kept
            // rather than wiped out.
            Runnable r = mBindAllWidgetsRunnable;
            mBindAllWidgetsRunnable = null;
            r.run();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPaused = true;
        // A drag cannot survive the activity leaving the front; the cancel ends it before the
        // launcher is hidden.
        mDragController.cancelDrag();
    }

    @Override
    protected void onStart() {
        super.onStart();
        mAppWidgetHost.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mAppWidgetHost.stopListening();
        // A theme change asks for a fresh process; it happens once the home screen is left.
        if (mNeedRestart) {
            mNeedRestart = false;
            // Posted 300 ms later on the workspace, so onStop returns before the process ends; the
            // flag is cleared first so it fires once.
            mWorkspace.postDelayed(new KillSelfTask(), 300);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes each registration from onCreate, and also drops the pending layer-building
        // runnable and this drag listener.
        unregisterReceiver(mReceiver);
        LauncherPrefs.getPrefs(this).unregisterOnSharedPreferenceChangeListener(mSettingsListener);
        mBillingManager.endConnection();
        mHomeListener.stopWatch();
        NotificationListener.removeNotificationsChangedListener();
        mWorkspace.removeCallbacks(mBuildLayersRunnable);
        mDragController.removeDragListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Home pressed while the home screen is open: close what is open, then the default page.
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            // Read before closeFolder and showWorkspace change the state; only a home press on the
            // plain workspace triggers the extra posted step below.
            boolean alreadyOnHome = mState == LauncherState.WORKSPACE && !mWorkspace.isInOverviewMode();
            closeFolder();
            // Closes the sidebar too, so Home always lands on the workspace content.
            getSlidingMenu().showContent(true);
            showWorkspace(null, true);
            if (alreadyOnHome) {
                mWorkspace.post(new Launcher$21(0, this));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Checked in order: an active drag, an open folder, the drawer, widgets panel or overview,
        // then the sidebar. Each press undoes only the first thing it finds open.
        if (mDragController.isDragging()) {
            mDragController.cancelDrag();
        } else if (closeFolder()) {
            return;
        } else if (mState == LauncherState.APPS || mState == LauncherState.WIDGETS
                || mWorkspace.isInOverviewMode()) {
            showWorkspace(null, true);
        } else if (getSlidingMenu().isMenuShowing()) {
            getSlidingMenu().showContent(true);
        }
        // The home screen itself is never closed by Back.
    }

    /**
     * Hides the status bar when the desktop setting asks for it; else shows it transparent or, when
     * that setting is off, on a dark scrim, or a light one with dark icons.
     */
    void hideNotificationBar() {
        if (LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_hide_notification_bar", false)) {
            // FLAG_FULLSCREEN is set or cleared on every call, so turning the setting off restores
            // the bar on the next resume.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        boolean transparent = LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_transparent_notification_bar", true);
        // Dark icons apply only to the non-transparent bar. Example: transparent off and dark
        // icons on gives the light scrim with light-status-bar appearance; transparent on always
        // gives dark-icon appearance false.
        boolean darkIcons = !transparent && LauncherPrefs.getBooleanCustomDefault(this, "pref_desktop_dark_icons", false);
        getWindow().setStatusBarColor(transparent ? Color.TRANSPARENT : darkIcons ? 0x99FFFFFF : 0x66000000);
        // A light status bar appearance is what makes the system draw dark icons in it.
        WindowCompat.getInsetsController(getWindow(), getWindow().getDecorView()).setAppearanceLightStatusBars(darkIcons);
    }

    /** The icon layout, dock label, folder and badge settings, as the settings screens left them. */
    private void applyIconSettings() {
        // Walks every page's shortcut container; widgets and other non-icon children are skipped.
        for (CellLayout layout : mWorkspace.getAllLayouts()) {
            ViewGroup icons = layout.getShortcutsAndWidgets();
            for (int i = 0; i < icons.getChildCount(); i++) {
                if (icons.getChildAt(i) instanceof BubbleTextView) {
                    BubbleTextView icon = (BubbleTextView) icons.getChildAt(i);
                    // The dock's own cell layout, when the list holds it, gets the dock display;
                    // icons on any other layout get the workspace display.
                    icon.applyIconLayout(layout == mHotseat.getLayout()
                            ? BubbleTextView.DISPLAY_HOTSEAT : BubbleTextView.DISPLAY_WORKSPACE);
                    if (icon.getTag() instanceof ItemInfo) {
                        // Only icons tagged with an ItemInfo get their notification badge state
                        // applied again.
                        icon.applyBadgeState((ItemInfo) icon.getTag());
                    }
                }
            }
        }
    }

    /** A new desktop grid ("ui_desktop_grid_layout") lays the pages out again. */
    private void applyDesktopGrid() {
        InvariantDeviceProfile idp = mDeviceProfile.inv;
        // The old grid is read before reloadGrid, so the comparison below can tell whether the
        // grid actually changed.
        int rows = idp.numRows;
        int columns = idp.numColumns;
        idp.reloadGrid(this);
        // The profile is rebuilt on every call, because cell sizes can change even when the counts
        // do not.
        mDeviceProfile = idp.getDeviceProfile(this);
        if (rows != idp.numRows || columns != idp.numColumns) {
            // A full reload only when rows or columns differ. Example: going from 5x4 to 6x5
            // reloads, while the same grid only refreshes mDeviceProfile.
            mModel.forceReload();
        }
    }

    /** The Pixel desktop style ("pref_hotseat_search"): a search bar under the dock, which grows by its height. */
    private void applyDockSearch() {
        boolean show = LauncherPrefs.getBooleanCustomDefault(this, "pref_hotseat_search",
                getResources().getBoolean(R.bool.show_hotseat_search));
        View bar = mHotseat.findViewById(R.id.hotseat_search);
        // Nothing to do when the bar already matches the setting (shown with a bar present, or
        // hidden with none), so repeated resumes never stack bars or heights.
        if (show == (bar != null)) {
            return;
        }
        int extra = getResources().getDimensionPixelSize(R.dimen.launcher_search_bar_space);
        if (show) {
            bar = getLayoutInflater().inflate(R.layout.custom_widget_search, mHotseat, false);
            bar.setId(R.id.hotseat_search);
            mHotseat.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, extra, Gravity.BOTTOM));
        } else {
            mHotseat.removeView(bar);
            // On removal the same height is subtracted, undoing exactly what the add did; the
            // dock, its layout, the workspace and the page indicator all shift by it.
            extra = -extra;
        }
        mHotseat.getLayoutParams().height += extra;
        ((ViewGroup.MarginLayoutParams) mHotseat.getLayout().getLayoutParams()).bottomMargin += extra;
        ((ViewGroup.MarginLayoutParams) mWorkspace.getLayoutParams()).bottomMargin += extra;
        ((ViewGroup.MarginLayoutParams) mDragLayer.findViewById(R.id.page_indicator).getLayoutParams()).bottomMargin += extra;
        // One requestLayout on the drag layer lays out all four changed views together.
        mDragLayer.requestLayout();
    }

    /**
     * An app the app lock holds ("pref_app_lock_selected_apps", once a pattern is set): asked for
     * on every start, or only until the screen turns off after it was opened ("pref_app_lock_time").
     */
    boolean isLockedApp(ComponentName cn) {
        // No pattern set means nothing is locked. The stored list is matched as ";"-separated
        // flattened names with a ";" prepended: for example "a/.A;b/.B;" becomes ";a/.A;b/.B;",
        // which contains ";b/.B;". An entry matches only when a ";" follows it.
        if (cn == null || LauncherPrefs.getStringCustomDefault(this, ChooseLockPattern.PREF_UNLOCK_PATTERN, "").isEmpty()
                || !(";" + LauncherPrefs.getStringCustomDefault(this, "pref_app_lock_selected_apps", ""))
                        .contains(";" + cn.flattenToString() + ";")) {
            return false;
        }
        // Only in the "turns off" mode does an entry in sUnlockedApps skip the prompt; in any
        // other mode a locked app is asked for on every start.
        return !("pref_app_lock_time_turns_off".equals(LauncherPrefs.getStringCustomDefault(this, "pref_app_lock_time", ""))
                && sUnlockedApps.contains(cn));
    }

    /** Darkens the wallpaper behind the pages by the set percentage (default 20 %). */
    static void applyDarkerOverlay(Launcher launcher) {
        int percent = LauncherPrefs.getIntCustomDefault(launcher, 20, "pref_desktop_darker_overlay");
        // Example: the default 20 gives 20*255/100 = 51 alpha. Values outside 0..100 are clamped,
        // so 150 gives 255 and -5 gives 0.
        int alpha = Math.max(0, Math.min(255, percent * 255 / 100));
        ((LinearLayout) launcher.findViewById(R.id.darker_overlay)).setBackgroundColor(Color.argb(alpha, 0, 0, 0));
    }

    // ---- clicks ----

    public void onClick(View v) {
        // A view with no window token is no longer attached; taps are ignored then, and while the
        // overview panel is up.
        if (v.getWindowToken() == null || mWorkspace.isInOverviewMode()) {
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof FolderInfo) {
            openFolder((FolderInfo) tag);
        } else if (tag instanceof ShortcutInfo) {
            ShortcutInfo info = (ShortcutInfo) tag;
            // A copy, so the dock resolution below can set a component without changing the intent
            // stored in the shortcut.
            Intent intent = info.intent == null ? null : new Intent(info.intent);
            // Only a dock icon with a data uri and no component goes through the dock chooser;
            // when the chooser is shown instead, nothing starts now.
            if (info.isInHotseat() && intent != null && intent.getComponent() == null && intent.getData() != null
                    && !resolveDockIntent(intent)) {
                return;
            }
            startActivitySafely(v, intent, info);
        } else if (tag instanceof AppInfo) {
            startActivitySafely(v, ((AppInfo) tag).intent, (ItemInfo) tag);
        } else if (v.getId() == R.id.all_apps_button) {
            showAppsView(true, false);
        }
    }

    /** Starts the intent; an app that is gone offers to take its icons off the home screen. */
    public boolean startActivitySafely(View v, Intent intent, ItemInfo item) {
        if (intent == null) {
            return false;
        }
        // Added to the caller's intent itself; for drawer apps this is the stored AppInfo.intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The lock check needs an item, so intents started with a null item (settings, search,
        // uninstall, the guide) never ask for the pattern.
        if (item != null && isLockedApp(intent.getComponent())) {
            // a locked app (app lock): it starts once its pattern is drawn
            mPendingLockedIntent = intent;
            // The intent waits in mPendingLockedIntent; onActivityResult starts it when
            // REQUEST_UNLOCK_APP returns RESULT_OK. Returning true means the tap was handled.
            ChooseLockPattern.startConfirmLockActivity(this, REQUEST_UNLOCK_APP);
            return true;
        }
        try {
            startActivity(intent);
            // Only launches from an item with an explicit component are counted; this work is
            // handed to BackgroundRunner.
            if (item != null && intent.getComponent() != null) {
                // an app's icon: its launch counts toward the drawer's most-used row
                BackgroundRunner.execute(new TaskRunner(20, LauncherAppState.getInstance(this).getFavoritesStore(), intent.getComponent()));
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            ComponentName cn = intent.getComponent();
            // The remove dialog needs an item, a component and a package the package manager no
            // longer finds. Every other failure, such as no handler for an implicit intent, gets
            // only the toast.
            if (item != null && cn != null && !isPackageInstalled(cn.getPackageName())) {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.app_not_installed_title)
                        .setMessage(R.string.app_not_installed_message)
                        .setPositiveButton(R.string.remove_from_home, new RemoveFromHomeClickListener(this, cn.getPackageName()))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            } else {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
    }

    private boolean isPackageInstalled(String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which becomes false.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The uninstall of a package was confirmed: the system's uninstaller takes over. */
    static void onConfirmPackageDialog(Launcher launcher, View v, String packageName) {
        // An ACTION_DELETE intent on a package: uri, which starts the system uninstaller. The null
        // item skips the lock check and the remove dialog.
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        launcher.startActivitySafely(v, intent, null);
    }

    @Override
    public boolean onLongClick(View v) {
        // No second drag while one is running, and nothing while the welcome guide keeps the drag
        // layer hidden.
        if (mDragController.isDragging() || mDragLayer.getVisibility() != View.VISIBLE) {
            return false;
        }
        // A locked desktop (security setting) is rearranged only after the pattern, as the search widget does.
        if (LauncherPrefs.getBooleanCustomDefault(this, "ui_desktop_lock_desktop", false) && OsUtil.isUnlockOver5Minute()) {
            OsUtil.showDesktopLockDialog(this);
            return false;
        }
        // The workspace and its pages have no item tag; they get the overview-panel branch instead
        // of a drag.
        if (v instanceof CellLayout || v == mWorkspace) {
            // A long press on an empty part of a page opens the overview panel.
            if (mState == LauncherState.WORKSPACE && !mWorkspace.isInOverviewMode()) {
                showOverviewMode(true);
                v.performHapticFeedback(0);
                return true;
            }
            return false;
        }
        Object tag = v.getTag();
        // Views without an item tag (such as the drawer button) do not drag, and nothing drags
        // while the overview panel is up.
        if (!(tag instanceof ItemInfo) || mWorkspace.isInOverviewMode()) {
            return false;
        }
        if (tag instanceof AppInfo) {
            // From the drawer: the home screen comes up under the finger and takes the drop.
            mState = LauncherState.APPS_SPRING_LOADED;
        }
        v.performHapticFeedback(0);
        // Every drag is started with the workspace as its source.
        mDragController.startDrag(v, (ItemInfo) tag, mWorkspace);
        return true;
    }

    // ---- states ----

    public void showWorkspace(Runnable onCompleteRunnable, boolean animated) {
        // Hides both panels and returns the workspace to NORMAL; this also leaves overview mode.
        // The runnable runs right away rather than after any animation.
        mAppsView.setVisibility(View.GONE);
        mWidgetsView.setVisibility(View.GONE);
        mWorkspace.setState(Workspace.State.NORMAL, animated);
        mState = LauncherState.WORKSPACE;
        if (onCompleteRunnable != null) {
            onCompleteRunnable.run();
        }
    }

    /** The search widget and bar: the launcher's own search screen. */
    @Override
    public void startSearch(String initialQuery, boolean selectInitialQuery, Bundle appSearchData, boolean globalSearch) {
        // The query, selection and search-data arguments are not passed on; every search request
        // opens the launcher's search screen.
        startActivitySafely(null, new Intent().setClassName(this, SEARCH_ACTIVITY), null);
    }

    /** The search widget's microphone: the system's voice search. */
    public void startVoice() {
        startActivitySafely(null, new Intent(RecognizerIntent.ACTION_WEB_SEARCH), null);
    }

    public void showAppsView(boolean animated, boolean updatePredictedApps) {
        // A second call while the drawer is in front does nothing, so the posted step below is not
        // queued twice.
        if (mState == LauncherState.APPS) {
            return;
        }
        closeFolder();
        mWorkspace.setState(Workspace.State.NORMAL_HIDDEN, animated);
        mWidgetsView.setVisibility(View.GONE);
        mAppsView.setVisibility(View.VISIBLE);
        // Brought to the front so the drawer draws over the hidden workspace and the widgets
        // panel.
        mAppsView.bringToFront();
        mState = LauncherState.APPS;
        mWorkspace.post(new Launcher$21(1, this));
    }

    void showWidgetsView(boolean animated) {
        mWorkspace.setState(Workspace.State.NORMAL_HIDDEN, animated);
        mAppsView.setVisibility(View.GONE);
        mWidgetsView.setVisibility(View.VISIBLE);
        mWidgetsView.bringToFront();
        mState = LauncherState.WIDGETS;
    }

    void showOverviewMode(boolean animated) {
        mWorkspace.setState(Workspace.State.OVERVIEW, animated);
        // Overview mode is a workspace state, so mState stays WORKSPACE; code that must tell the
        // two apart also checks isInOverviewMode.
        mState = LauncherState.WORKSPACE;
    }

    void enterSpringLoadedDragMode() {
        // The drawer or widgets panel the drag came from is hidden, and its own spring-loaded
        // state remembers where to return. A drag from the workspace gets WORKSPACE_SPRING_LOADED.
        if (mState == LauncherState.APPS || mState == LauncherState.APPS_SPRING_LOADED) {
            mAppsView.setVisibility(View.GONE);
            mState = LauncherState.APPS_SPRING_LOADED;
        } else if (mState == LauncherState.WIDGETS) {
            mWidgetsView.setVisibility(View.GONE);
            mState = LauncherState.WIDGETS_SPRING_LOADED;
        } else {
            mState = LauncherState.WORKSPACE_SPRING_LOADED;
        }
        mWorkspace.setState(Workspace.State.SPRING_LOADED, true);
    }

    /** Leaves spring-loaded mode after a delay: to the workspace after a drop, else back where the drag began. */
    public void exitSpringLoadedDragModeDelayed(int delay, Runnable onCompleteRunnable, boolean successfulDrop) {
        // No-op outside the three spring-loaded states, so a late or duplicate call cannot change
        // a state that has already moved on.
        if (mState != LauncherState.WORKSPACE_SPRING_LOADED && mState != LauncherState.APPS_SPRING_LOADED
                && mState != LauncherState.WIDGETS_SPRING_LOADED) {
            return;
        }
        // Posted on the workspace after delay milliseconds; ExitSpringLoadedTask gets whether the
        // drop succeeded and the completion runnable.
        mWorkspace.postDelayed(new ExitSpringLoadedTask(this, successfulDrop, onCompleteRunnable), delay);
    }

    public void exitSpringLoadedDragMode() {
        // Returns to where the drag began: the drawer, the widgets panel or the workspace. In any
        // other state nothing happens.
        if (mState == LauncherState.APPS_SPRING_LOADED) {
            mState = LauncherState.WORKSPACE;
            showAppsView(true, false);
        } else if (mState == LauncherState.WIDGETS_SPRING_LOADED) {
            showWidgetsView(true);
        } else if (mState == LauncherState.WORKSPACE_SPRING_LOADED) {
            showWorkspace(null, true);
        }
    }

    static void onWidgetDropFinished(Launcher launcher) {
        // Clears the widget request, so later activity results with widget request codes go to
        // super.onActivityResult.
        launcher.mPendingRequestArgs = null;
    }

    /** The launcher's posted task (BubbleLauncherTask kind 1): a widget bind held back while paused runs once resumed. */
    static void runPostedTask(Launcher launcher) {
        // The same hand-off as in onResume; it does nothing while paused, so the held bind waits
        // for resume.
        if (!launcher.mPaused && launcher.mBindAllWidgetsRunnable != null) {
            Runnable r = launcher.mBindAllWidgetsRunnable;
            launcher.mBindAllWidgetsRunnable = null;
            r.run();
        }
    }

    @Override
    public void onDragStart(DropTarget.DragObject dragObject) {
        // A folder dialog is closed first so the drop target bar and the spring-loaded pages are
        // not covered.
        closeFolder();
        enterSpringLoadedDragMode();
        mDropTargetBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDragEnd() {
        mDropTargetBar.setVisibility(View.GONE);
        DropTarget.DragObject last = mDragController.getDragObject();
        // The task's first argument is 1 when the drag object is missing or not cancelled, and 0
        // for a cancelled drag.
        new ExitSpringLoadedAfterDragTask(last == null || !last.cancelled ? 1 : 0, this).run();
    }

    // ---- overview buttons ----

    public void onClickSettingsButton(View v) {
        startActivitySafely(v, new Intent(this, SettingsActivity.class), null);
    }

    public void onClickWallpaperPicker(View v) {
        startActivitySafely(v, new Intent().setClassName(this, WALLPAPER_PICKER_ACTIVITY), null);
    }

    /** The page in front becomes the home page. */
    public void onClickHomePageButton(View v) {
        // The page is saved for setupViews on the next create and also set on the workspace now,
        // so Home uses it right away.
        int page = mWorkspace.getNextPage();
        LauncherPrefs.putInt(this, page, "pref_default_home_page");
        mWorkspace.setDefaultPage(page);
        Toast.makeText(this, R.string.home_page_set, Toast.LENGTH_SHORT).show();
    }

    public void onClickAddWidgetButton(View v) {
        showWidgetsView(true);
        // Posted on the widgets view, so the step runs after the panel has become visible.
        mWidgetsView.post(new Launcher$22(2, this));
    }

    /** A two-finger swipe up runs the action set for it; action 13 opens the hidden apps. */
    void onTwoFingersGesture(int gesture) {
        // Only gesture 10 reads the stored action; any other value gives "" and starts nothing.
        String action = gesture == 10 ? LauncherPrefs.getStringCustomDefault(this, "pref_guesture_two_fingers_up", "") : "";
        if (HideAppsShowActivity.GESTURE_SHOW_HIDDEN_APPS.equals(action)) {
            startActivitySafely(null, new Intent(this, HideAppsShowActivity.class), null);
        }
    }

    // ---- folders ----

    void openFolder(FolderInfo folder) {
        closeFolder();
        // A folder opens as a dialog holding a three-column grid of 88dp cells with 12dp padding,
        // not as an in-place folder view.
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        int pad = Utilities.pxFromDp(12, getResources().getDisplayMetrics());
        grid.setPadding(pad, pad, pad, pad);
        // A white background for the Galaxy Note folder style, else the folder background colour
        // FolderIcon gives.
        grid.setBackgroundColor(FolderIcon.isGalaxyNoteStyle(this) ? Color.WHITE : FolderIcon.getBackgroundColor(this));
        int cell = Utilities.pxFromDp(88, getResources().getDisplayMetrics());
        for (ShortcutInfo item : folder.contents) {
            BubbleTextView icon = new BubbleTextView(this);
            icon.applyFromShortcutInfo(item, false);
            icon.applyIconLayout(BubbleTextView.DISPLAY_FOLDER);
            icon.setTextColor(Color.DKGRAY);
            icon.setShadow(false);
            // Folder icons use the same click and long-click handlers as desktop icons, so a tap
            // starts the app and a long press drags it out.
            icon.setOnClickListener(this::onClick);
            icon.setOnLongClickListener(this);
            grid.addView(icon, new ViewGroup.LayoutParams(cell, cell));
        }
        mFolderDialog = new AlertDialog.Builder(this).setTitle(folder.title).setView(grid).create();
        // Clears the field however the dialog goes away, so closeFolder does not dismiss a dialog
        // that is already gone.
        mFolderDialog.setOnDismissListener(d -> mFolderDialog = null);
        mFolderDialog.show();
    }

    boolean closeFolder() {
        // Returns whether a folder was open; onBackPressed uses that to stop after closing it.
        if (mFolderDialog != null) {
            mFolderDialog.dismiss();
            mFolderDialog = null;
            return true;
        }
        return false;
    }

    /** A drop of one icon on another: both go into a new folder in that cell. */
    void createUserFolder(CellLayout layout, View target, long container, long screenId, int cellX, int cellY,
            ShortcutInfo dropped) {
        // The target must be a shortcut icon; its view is removed before the folder icon takes the
        // same cell.
        ShortcutInfo existing = (ShortcutInfo) target.getTag();
        layout.removeView(target);
        FolderInfo folder = new FolderInfo();
        folder.title = getText(R.string.folder_name);
        folder.container = container;
        folder.screenId = screenId;
        folder.cellX = cellX;
        folder.cellY = cellY;
        // The folder row is written before its items, which addToFolder stores under folder.id as
        // their container.
        mModelWriter.addItemToDatabase(folder, container, screenId, cellX, cellY);
        FolderIcon icon = FolderIcon.fromXml(layout, folder);
        icon.setOnClickListener(this::onClick);
        icon.setOnLongClickListener(this);
        mWorkspace.addInScreen(icon, folder);
        // The existing icon goes in before the dropped one, so it comes first in the folder.
        addToFolder(folder, existing);
        addToFolder(folder, dropped);
    }

    void addToFolder(FolderInfo folder, ShortcutInfo item) {
        folder.add(item, true);
        // Stored with the folder id as container, screen 0, the item's rank as cellX and cellY 0;
        // the rank is the one the item holds after folder.add.
        mModelWriter.addOrMoveItemInDatabase(item, folder.id, 0, item.rank, 0);
    }

    /** An item dragged out of a folder; a folder left with one item turns back into that icon. */
    void removeFromFolder(ShortcutInfo item) {
        // One-element arrays, because the lambda cannot assign local variables; they carry the
        // result out of the walk.
        FolderInfo[] owner = new FolderInfo[1];
        View[] ownerView = new View[1];
        // Returning true stops the walk at the first folder whose id equals the item's container.
        // If none is found, nothing changes.
        mWorkspace.mapOverItems(false, (view, info) -> {
            if (info instanceof FolderInfo && info.id == item.container) {
                owner[0] = (FolderInfo) info;
                ownerView[0] = view;
                return true;
            }
            return false;
        });
        if (owner[0] == null) {
            return;
        }
        FolderInfo folder = owner[0];
        folder.remove(item, false);
        // A folder left with one item or none is removed from its page; the view's grandparent is
        // the CellLayout, as the view sits in that layout's shortcuts container.
        if (folder.contents.size() <= 1) {
            CellLayout layout = (CellLayout) ownerView[0].getParent().getParent();
            layout.removeView(ownerView[0]);
            // With one item left, it takes the folder's container, page and cell in the database
            // and gets a new icon in that spot. An empty folder is simply deleted.
            if (folder.contents.size() == 1) {
                ShortcutInfo last = folder.contents.get(0);
                folder.remove(last, false);
                mModelWriter.moveItemInDatabase(last, folder.container, folder.screenId, folder.cellX, folder.cellY);
                mWorkspace.addInScreen(mWorkspace.createShortcut(last), last);
            }
            // The folder row is deleted in both cases, after its last item has moved out.
            mModelWriter.deleteItemFromDatabase(folder);
        }
    }

    /** The "Remove" bar at the top while dragging: a home screen item is deleted, a drawer app offered for uninstall. */
    final class DeleteDropTarget implements DropTarget {
        /**
         * The drop-target bar itself: it is visible only while a drag runs, which also decides
         * whether drops are enabled.
         */
        final View mView;

        DeleteDropTarget(View view) {
            mView = view;
        }

        @Override
        public boolean isDropEnabled() {
            return mView.getVisibility() == View.VISIBLE;
        }

        @Override
        public boolean acceptDrop(DragObject dragObject) {
            // Any drag carrying an item is accepted; the item's kind decides what onDrop does.
            return dragObject.dragInfo != null;
        }

        @Override
        public void onDrop(DragObject d) {
            ItemInfo info = d.dragInfo;
            // A drawer app is not removed from anything: a confirmation dialog offers the
            // uninstall, and the return skips the deletion steps.
            if (info instanceof AppInfo) {
                String packageName = ((AppInfo) info).componentName.getPackageName();
                new AlertDialog.Builder(Launcher.this)
                        .setMessage(getString(R.string.uninstall_confirm, info.title))
                        .setPositiveButton(android.R.string.ok, new UninstallConfirmClickListener(Launcher.this, d.originalView, packageName))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
                return;
            }
            // A view still on a page (view, container, CellLayout) is removed from it, and
            // originalView is cleared once it is detached.
            if (d.originalView != null && d.originalView.getParent() != null
                    && d.originalView.getParent().getParent() instanceof CellLayout) {
                ((CellLayout) d.originalView.getParent().getParent()).removeView(d.originalView);
                d.originalView = null;
            } else if (info instanceof ShortcutInfo && info.container >= 0) {
                removeFromFolder((ShortcutInfo) info);
            }
            if (info instanceof FolderInfo) {
                // A folder's contents are deleted with it; any other item is deleted by itself.
                mModelWriter.deleteFolderAndContentsFromDatabase((FolderInfo) info);
            } else {
                mModelWriter.deleteItemFromDatabase(info);
            }
            if (info instanceof LauncherAppWidgetInfo && !((LauncherAppWidgetInfo) info).isCustomWidget()) {
                // System widgets also give their id back to the widget host, on the AsyncTask
                // thread pool rather than the main thread. Custom widgets have no host id.
                new DeleteAppWidgetIdTask(mAppWidgetHost, (LauncherAppWidgetInfo) info).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        @Override
        public void onDragEnter(DragObject dragObject) {
            mView.setActivated(true);
        }

        @Override
        public void onDragOver(DragObject dragObject) {
        }

        @Override
        public void onDragExit(DragObject dragObject) {
            mView.setActivated(false);
        }

        @Override
        public void getHitRectRelativeToDragLayer(Rect outRect) {
            // The bar's bounds in drag-layer coordinates, the space the drag controller hit-tests
            // in.
            mDragLayer.getDescendantCoordRectRelativeToSelf(mView, outRect);
        }
    }

    // ---- model callbacks ----

    @Override
    public int getCurrentWorkspaceScreen() {
        // Guards a call made before onCreate has set up the workspace; page 0 is given then.
        return mWorkspace != null ? mWorkspace.getCurrentPage() : 0;
    }

    @Override
    public void startBinding() {
        // A new bind starts from empty pages, an empty dock and no pending widgets, so a reload
        // cannot duplicate items. The drawer button goes back on the dock first.
        mWorkspace.removeAllWorkspaceScreens();
        mHotseat.resetLayout();
        mPendingAppWidgets.clear();
        addAllAppsButton();
    }

    /** The dock's drawer button sits on the dock cell the profile keeps for it. */
    private void addAllAppsButton() {
        int rank = mDeviceProfile.inv.hotseatAllAppsRank;
        // A rank outside the dock's columns adds no button. Example: with 5 columns, rank 2 puts
        // it at cell (2, 0) and rank 5 adds none.
        if (rank < 0 || rank >= mHotseat.getLayout().getCountX()) {
            return;
        }
        BubbleTextView button = new BubbleTextView(this);
        button.setIcon(getDrawable(R.drawable.all_apps_button_icon));
        button.setText(R.string.all_apps_button_label);
        button.setContentDescription(getString(R.string.all_apps_button_label));
        button.applyIconLayout(BubbleTextView.DISPLAY_HOTSEAT);
        button.setOnClickListener(this::onClick);
        // The view id R.id.all_apps_button is what onClick matches to open the drawer.
        mHotseat.getLayout().addViewToCellLayout(button, -1, R.id.all_apps_button,
                new CellLayout.LayoutParams(rank, 0, 1, 1), true);
    }

    @Override
    public void bindScreens(ArrayList<Long> orderedScreenIds) {
        for (long screenId : orderedScreenIds) {
            mWorkspace.insertNewWorkspaceScreen(screenId);
        }
        // The workspace always keeps at least one page, with id 0 when the model sends none.
        if (mWorkspace.getPageCount() == 0) {
            mWorkspace.insertNewWorkspaceScreen(0);
        }
    }

    @Override
    public void bindItems(ArrayList<ItemInfo> items, int start, int end, boolean forceAnimateIcons) {
        // Binds items start..end-1 only. Items that are neither shortcuts nor folders, such as
        // widgets, are skipped here; widgets come through bindAppWidget.
        for (int i = start; i < end; i++) {
            ItemInfo item = items.get(i);
            View view;
            if (item instanceof ShortcutInfo) {
                view = mWorkspace.createShortcut((ShortcutInfo) item);
            } else if (item instanceof FolderInfo) {
                view = FolderIcon.fromXml(mWorkspace, (FolderInfo) item);
                view.setOnClickListener(this::onClick);
                view.setOnLongClickListener(this);
            } else {
                continue;
            }
            mWorkspace.addInScreen(view, item);
        }
    }

    /**
     * A system widget gets its host view; one whose provider is not there (yet) is kept and bound
     * again once the providers change. Custom widgets are kept until a widget host shows them.
     */
    @Override
    public void bindAppWidget(LauncherAppWidgetInfo info) {
        // A custom widget whose view cannot be made gets no view and falls through to the pending
        // list.
        if (info.isCustomWidget()) {
            View view = CustomWidgets.createView(this, mWorkspace, info);
            if (view != null) {
                view.setOnLongClickListener(this);
                mWorkspace.addInScreen(view, info);
                return;
            }
        } else {
            AppWidgetProviderInfo provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(info.appWidgetId);
            // A host view is made and placed even when the provider is not found yet, so the
            // widget keeps its cell; it is then also queued as pending.
            AppWidgetHostView hostView = mAppWidgetHost.createView(this, info.appWidgetId, provider);
            hostView.setOnLongClickListener(this);
            mWorkspace.addInScreen(hostView, info);
            if (provider != null) {
                return;
            }
        }
        mPendingAppWidgets.add(info);
    }

    @Override
    public void finishFirstPageBind(ViewOnDrawExecutor executor) {
        if (executor != null) {
            executor.onLoadAnimationCompleted();
        }
    }

    @Override
    public void finishBindingItems() {
        // The same runnable class as mBuildLayersRunnable, run at once with a different first
        // argument.
        new Launcher$1(1, this).run();
        ArrayList<LauncherAppWidgetInfo> waiting = new ArrayList<>();
        // Only system widgets go to the deferred refresh; custom ones stay in mPendingAppWidgets.
        for (LauncherAppWidgetInfo info : mPendingAppWidgets) {
            if (!info.isCustomWidget()) {
                waiting.add(info);
            }
        }
        if (!waiting.isEmpty()) {
            // Made with the workspace, the waiting widgets and the host; nothing here keeps a
            // reference to it.
            new DeferredWidgetRefresh(mWorkspace, waiting, mAppWidgetHost);
        }
        // The same one-page rule as in bindScreens, for a bind that added no screens.
        if (mWorkspace.getPageCount() == 0) {
            mWorkspace.insertNewWorkspaceScreen(0);
        }
        mWorkspace.moveToDefaultScreen(false);
        mWorkspace.getViewTreeObserver().addOnDrawListener(new BuildLayersOnFirstDrawListener(this));
        // A drawer list that arrived before the drawer view existed is handled now, after the
        // workspace bind.
        if (mTmpAppsList != null) {
            new Launcher$21(2, this).run();
        }
    }

    @Override
    public void bindAllApplications(ArrayList<AppInfo> apps) {
        // Kept for later when the drawer view is not there yet; finishBindingItems checks
        // mTmpAppsList.
        if (mAppsView == null) {
            mTmpAppsList = apps;
            return;
        }
        mAppsView.setApps(apps);
    }

    @Override
    public void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps) {
        if (newScreens != null) {
            bindScreens(newScreens);
        }
        if (addNotAnimated != null && !addNotAnimated.isEmpty()) {
            bindItems(addNotAnimated, 0, addNotAnimated.size(), false);
        }
        if (addAnimated != null && !addAnimated.isEmpty()) {
            bindItems(addAnimated, 0, addAnimated.size(), true);
            // Show the page of the last new icon.
            CellLayout page = mWorkspace.getScreenWithId(addAnimated.get(addAnimated.size() - 1).screenId);
            int index = page == null ? -1 : mWorkspace.indexOfChild(page);
            // Snaps only when that page exists, is not already in front and the plain workspace is
            // showing, so a snap never happens under the drawer or widgets panel.
            if (index >= 0 && index != mWorkspace.getCurrentPage() && mState == LauncherState.WORKSPACE) {
                // After the snap, the page's scale animates back to 1.
                mWorkspace.post(new SnapToPageAndBounceTask(this, index, () -> page.animate().scaleX(1f).scaleY(1f).start()));
            }
        }
        if (addedApps != null && mAppsView != null) {
            mAppsView.addApps(addedApps);
        }
    }

    @Override
    public void bindAppsUpdated(ArrayList<AppInfo> apps) {
        if (mAppsView != null) {
            mAppsView.updateApps(apps);
        }
    }

    @Override
    public void bindShortcutsChanged(ArrayList<ShortcutInfo> updated, ArrayList<ShortcutInfo> removed, UserHandle user) {
        for (ShortcutInfo info : updated) {
            // Views are looked up by the item id; items with no view on the workspace are skipped.
            BubbleTextView view = mWorkspace.getViewForId((int) info.id);
            if (view != null) {
                view.applyFromShortcutInfo(info, true);
            }
        }
        for (ShortcutInfo info : removed) {
            mWorkspace.removeItem(info);
        }
    }

    public void bindWidgetsRestored(ArrayList<LauncherAppWidgetInfo> widgets) {
        // Restored widgets only join the pending list; they are shown when a later bind handles
        // that list.
        mPendingAppWidgets.addAll(widgets);
    }

    public void bindRestoreItemsChange(HashSet<ItemInfo> updates) {
        for (ItemInfo info : updates) {
            BubbleTextView view = mWorkspace.getViewForId((int) info.id);
            // Only shortcut items with a view on the workspace get redrawn; other kinds are
            // skipped.
            if (view != null && info instanceof ShortcutInfo) {
                view.applyFromShortcutInfo((ShortcutInfo) info, true);
            }
        }
    }

    @Override
    public void bindWorkspaceComponentsRemoved(HashSet<String> packageNames, HashSet<ComponentName> components,
            UserHandle user) {
        // Items are removed by package for the given user, then by single component; an empty set
        // skips its pass.
        if (!packageNames.isEmpty()) {
            mWorkspace.removeItemsByMatcher(ItemInfoMatcher.ofPackages(packageNames, user));
        }
        if (!components.isEmpty()) {
            mWorkspace.removeItemsByMatcher(ItemInfoMatcher.ofComponents(components, user));
        }
    }

    @Override
    public void bindAppInfosRemoved(ArrayList<AppInfo> appInfos) {
        if (mAppsView != null) {
            mAppsView.removeApps(appInfos);
        }
    }

    @Override
    public void bindAllWidgets(ArrayList<AppWidgetProviderInfo> widgets) {
        // the launcher's own widgets come after the system ones (a list bound again already has them)
        if (widgets != mAllWidgets) {
            widgets = new ArrayList<>(widgets);
            widgets.addAll(CustomWidgets.providers(this));
        }
        mAllWidgets = widgets;
        if (mPaused) {
            // While paused, only the latest list is kept; a later call replaces the held runnable.
            mBindAllWidgetsRunnable = new Launcher$22(3, this);
            return;
        }
        // The panel is filled only when the widgets view is a ListView. Labels are in list order,
        // so a tapped position indexes mAllWidgets directly.
        if (mWidgetsView instanceof ListView) {
            ArrayList<String> labels = new ArrayList<>();
            for (AppWidgetProviderInfo info : widgets) {
                labels.add(info.loadLabel(getPackageManager()));
            }
            ((ListView) mWidgetsView).setAdapter(new android.widget.ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, labels));
            ((ListView) mWidgetsView).setOnItemClickListener(
                    (parent, view, position, id) -> addAppWidgetFromPanel(mAllWidgets.get(position)));
        }
    }

    /** The drawer entry of a component gets an edited icon and label (from the icon editor). */
    void resetComponentNameAppInfo(ComponentName cn, Bitmap icon, String title) {
        // An unknown component is ignored; the new icon is resampled to the launcher's icon size
        // before it replaces the old one.
        AppInfo app = mAppsView.mApps.getApp(cn);
        if (app != null) {
            app.iconBitmap = Utilities.resampleIconBitmap(icon, this);
            app.title = title;
        }
    }

    /** Which app a dock icon that stands for a kind of app (a tel:, sms: ... uri) opens; the choice is kept per uri. */
    void showChooseDockAppDialog(String uri, ArrayList<AppInfo> apps) {
        ChooseAppsListAdapter adapter = new ChooseAppsListAdapter();
        adapter.mContext = this;
        adapter.mInfos = apps;
        new AlertDialog.Builder(this)
                .setTitle(R.string.choose_dock_app)
                .setAdapter(adapter, new DockAppChoiceClickListener(this, apps, uri))
                .show();
    }

    /**
     * A dock icon with a uri and no app starts the app chosen for that uri; with no choice yet and
     * several apps for it, the user picks one. Returns false when the chooser was shown instead.
     */
    private boolean resolveDockIntent(Intent intent) {
        String uri = intent.getDataString();
        // The choice is stored per uri. Example: a "tel:" dock icon reads
        // "custom_dock_cn_key_tel:" and uses that component if its package is still installed.
        String chosen = android.preference.PreferenceManager.getDefaultSharedPreferences(this)
                .getString("custom_dock_cn_key_" + uri, null);
        ComponentName cn = chosen == null ? null : ComponentName.unflattenFromString(chosen);
        if (cn != null && isPackageInstalled(cn.getPackageName())) {
            intent.setComponent(cn);
            return true;
        }
        ArrayList<AppInfo> apps = new ArrayList<>();
        // Only handlers that also appear in the drawer count as choices.
        for (android.content.pm.ResolveInfo ri : getPackageManager().queryIntentActivities(intent, 0)) {
            AppInfo app = mAppsView.mApps.getApp(new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name));
            if (app != null) {
                apps.add(app);
            }
        }
        // With two or more choices the chooser opens and the tap starts nothing now. With one or
        // none, true is returned and the intent starts unchanged, left for the system to resolve.
        if (apps.size() > 1) {
            showChooseDockAppDialog(uri, apps);
            return false;
        }
        return true;
    }

    // ---- adding a system widget: bind, then configure, then place ----

    static final int REQUEST_UNLOCK_APP = 1104;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_BIND_APPWIDGET = 11;

    /** A widget picked in the widgets panel goes on the first free cells of the page in front. */
    void addAppWidgetFromPanel(AppWidgetProviderInfo provider) {
        int page = mWorkspace.getCurrentPage();
        CellLayout layout = (CellLayout) mWorkspace.getChildAt(page);
        ItemInfo info = new ItemInfo();
        info.itemType = ItemInfo.ITEM_TYPE_APPWIDGET;
        // Kept at least 1 so the divisions below can never divide by zero.
        int cellW = Math.max(1, mDeviceProfile.cellWidthPx);
        int cellH = Math.max(1, mDeviceProfile.cellHeightPx);
        // Ceiling division, capped by the page size. Example: minWidth 250 with 100 px cells gives
        // (250+99)/100 = 3 columns, on a 4-column page still 3.
        info.spanX = Math.min(layout.getCountX(), Math.max(1, (provider.minWidth + cellW - 1) / cellW));
        info.spanY = Math.min(layout.getCountY(), Math.max(1, (provider.minHeight + cellH - 1) / cellH));
        // The minimum span is at least 1 and never above the span. Example: minResizeWidth 0 gives
        // (0+99)/100 = 0, raised to 1.
        info.minSpanX = Math.min(info.spanX, Math.max(1, (provider.minResizeWidth + cellW - 1) / cellW));
        info.minSpanY = Math.min(info.spanY, Math.max(1, (provider.minResizeHeight + cellH - 1) / cellH));
        int[] cell = new int[2];
        // Only the page in front is searched; a full page shows a toast and adds nothing.
        if (!layout.findCellForSpan(cell, info.spanX, info.spanY)) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        info.container = ItemInfo.CONTAINER_DESKTOP;
        info.screenId = mWorkspace.getScreenIdForPageIndex(page);
        info.cellX = cell[0];
        info.cellY = cell[1];
        // Custom widgets need no system binding: they get a launcher id, are written, and are
        // shown at once, and the method returns before spring-loaded mode and the request args.
        if (CustomWidgets.isCustom(this, provider)) {
            LauncherAppWidgetInfo widget = new LauncherAppWidgetInfo(CustomWidgets.allocateWidgetId(this), provider.provider);
            widget.itemType = ItemInfo.ITEM_TYPE_CUSTOM_APPWIDGET;
            widget.spanX = info.spanX;
            widget.spanY = info.spanY;
            mModelWriter.addItemToDatabase(widget, info.container, info.screenId, info.cellX, info.cellY);
            showWorkspace(null, false);
            bindAppWidget(widget);
            return;
        }
        // Spring-loaded mode is entered before any system screen opens; completeTwoStageWidgetDrop
        // leaves it again when the user refuses.
        enterSpringLoadedDragMode();
        int appWidgetId = mAppWidgetHost.allocateAppWidgetId();
        // The id, provider and target cell are stored here, because each later stage (bind result,
        // configure result) reads them from mPendingRequestArgs.
        mPendingRequestArgs = PendingRequestArgs.forWidgetInfo(appWidgetId, provider, info);
        if (AppWidgetManager.getInstance(this).bindAppWidgetIdIfAllowed(appWidgetId, provider.provider)) {
            // Already allowed to bind: go straight to configure or placement without a system
            // dialog.
            configureOrAddAppWidget(appWidgetId, provider);
        } else {
            // The user is asked once to let this launcher bind the provider's widgets.
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider);
            startActivityForResult(intent, REQUEST_BIND_APPWIDGET);
        }
    }

    /** A bound widget with a configure activity opens it first; one without is placed now. */
    private void configureOrAddAppWidget(int appWidgetId, AppWidgetProviderInfo provider) {
        if (provider.configure != null) {
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                    .setComponent(provider.configure)
                    .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            startActivityForResult(intent, REQUEST_CREATE_APPWIDGET);
        } else {
            // With no configure activity the widget is placed at once, as if configuration had
            // returned RESULT_OK.
            completeTwoStageWidgetDrop(RESULT_OK, appWidgetId, mPendingRequestArgs);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The unlock result is handled first and always returns, so it never reaches the widget
        // code.
        if (requestCode == REQUEST_UNLOCK_APP) {
            if (resultCode == RESULT_OK && mPendingLockedIntent != null) {
                // The component is remembered for the "turns off" lock mode before the app starts;
                // the intent is cleared whatever the result.
                sUnlockedApps.add(mPendingLockedIntent.getComponent());
                startActivity(mPendingLockedIntent);
            }
            mPendingLockedIntent = null;
            return;
        }
        if (requestCode == 3003) {
            // The sidebar's favorites picker: the chosen apps become its favorites, and it reloads.
            if (resultCode == RESULT_OK && data != null) {
                ArrayList<ComponentName> favorites = new ArrayList<>();
                // Each returned key gives its component, in the order the picker returned them.
                for (ComponentKey key : data.<ComponentKey>getParcelableArrayListExtra("intent_key_apps")) {
                    favorites.add(key.componentName);
                }
                SidebarContainerView.saveFavorites(this, favorites);
                // setPackage keeps the broadcast inside this app.
                sendBroadcast(new Intent("action_update_sidebar").setPackage(getPackageName()));
            }
            return;
        }
        PendingRequestArgs args = mPendingRequestArgs;
        // Results not meant for the widget flow, or arriving with no request in flight, go to the
        // superclass.
        if (args == null || (requestCode != REQUEST_BIND_APPWIDGET && requestCode != REQUEST_CREATE_APPWIDGET)) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // A returned id wins; without data, or without the extra, the id allocated in
        // addAppWidgetFromPanel is used.
        int appWidgetId = data == null ? args.getWidgetId()
                : data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, args.getWidgetId());
        // A granted bind goes on to configure or placement. A refused bind and any configure
        // result fall through to the posted completion with their result code.
        if (requestCode == REQUEST_BIND_APPWIDGET && resultCode == RESULT_OK) {
            configureOrAddAppWidget(appWidgetId, args.getWidgetProvider());
            return;
        }
        CellLayout dropLayout = mWorkspace.getScreenWithId(args.screenId);
        // The target page is marked drop-pending before the completion is posted on the workspace.
        dropLayout.setDropPending(true);
        mWorkspace.post(new CompleteTwoStageWidgetDropTask(this, resultCode, appWidgetId, args, dropLayout));
    }

    /** The last stage: a confirmed widget gets its view and is placed; a refused one gives its id back. */
    void completeTwoStageWidgetDrop(int resultCode, int appWidgetId, PendingRequestArgs requestArgs) {
        if (resultCode == RESULT_OK) {
            AppWidgetHostView hostView = mAppWidgetHost.createView(this, appWidgetId, requestArgs.getWidgetProvider());
            // The host view is made with the provider from the request before the task places it.
            new CompleteAddAppWidgetTask(this, appWidgetId, requestArgs, hostView, resultCode).run();
        } else {
            // A refused or cancelled widget frees its id, and spring-loaded mode ends after 500 ms
            // as a failed drop, back to where the drag began.
            mAppWidgetHost.deleteAppWidgetId(appWidgetId);
            exitSpringLoadedDragModeDelayed(500, null, false);
        }
    }

    /** Stores the widget where the request says, shows it there, and a resizable one gets its resize frame. */
    void completeAddAppWidget(int appWidgetId, PendingRequestArgs requestArgs, AppWidgetHostView hostView,
            AppWidgetProviderInfo providerInfo) {
        if (providerInfo == null) {
            // Provider lookup order: the given one, then the widget manager's info for the id,
            // then the provider stored in the request.
            providerInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        }
        if (providerInfo == null) {
            providerInfo = requestArgs.getWidgetProvider();
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetId, providerInfo.provider);
        info.spanX = requestArgs.spanX;
        info.spanY = requestArgs.spanY;
        info.minSpanX = requestArgs.minSpanX;
        info.minSpanY = requestArgs.minSpanY;
        // The widget is stored at the container, page and cell chosen in addAppWidgetFromPanel,
        // with the spans computed there.
        mModelWriter.addItemToDatabase(info, requestArgs.container, requestArgs.screenId, requestArgs.cellX,
                requestArgs.cellY);
        hostView.setOnLongClickListener(this);
        mWorkspace.addInScreen(hostView, info);
        // Only a resizable provider shown in a LauncherAppWidgetHostView gets a resize frame,
        // added to the drag layer over the widget's page.
        if (providerInfo.resizeMode != AppWidgetProviderInfo.RESIZE_NONE && hostView instanceof LauncherAppWidgetHostView) {
            AppWidgetResizeFrame frame = new AppWidgetResizeFrame(this, (LauncherAppWidgetHostView) hostView,
                    mWorkspace.getScreenWithId(info.screenId), mDragLayer);
            mDragLayer.addView(frame);
            frame.post(new Launcher$36(frame, 1));
        }
    }
}
