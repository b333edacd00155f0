package window;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Window, system-bar and platform-level helpers shared by the launcher's activities: platform
 * feature flags, dp conversion, drawable to bitmap, safe activity starts and the status and
 * navigation bar styles.
 */
public final class WindowUtils {
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= 21;
    public static final boolean ATLEAST_S = Build.VERSION.SDK_INT >= 31;

    /** Runtime permissions (API 23). */
    public static final boolean supported = Build.VERSION.SDK_INT >= 23;
    /** Colored system bars (API 21). */
    public static final boolean systemBarColorSupported = Build.VERSION.SDK_INT >= 21;
    /** Display.getRealMetrics (API 17). */
    public static final boolean hasRealMetrics = Build.VERSION.SDK_INT >= 17;
    /** RenderScript intrinsic blur (API 17). */
    public static final boolean blurSupported = Build.VERSION.SDK_INT >= 17;
    public static final boolean blurDisabled = !blurSupported;
    /** LauncherActivityInfo.getIcon (API 21). */
    public static final boolean useLauncherApps = Build.VERSION.SDK_INT >= 21;
    /** Package-changed broadcasts carry EXTRA_REPLACING (API 21). */
    public static final boolean isNewPlatform = Build.VERSION.SDK_INT >= 21;
    /** ImageView.setImageTintList (API 21). */
    public static final boolean supportsTint = Build.VERSION.SDK_INT >= 21;
    /** Display cutouts (API 28). */
    public static final boolean hasNotch = Build.VERSION.SDK_INT >= 28;
    /** Keeps the radio button's own drawable on platforms that draw it themselves (API 31). */
    public static final boolean keepButtonDrawable = Build.VERSION.SDK_INT >= 31;
    /** Configuration.fontWeightAdjustment (API 31). */
    public static final boolean isEdgeToEdge = Build.VERSION.SDK_INT >= 31;
    /** Wallpaper preview through SurfaceControlViewHost (API 30). */
    public static final boolean canReleaseHost = Build.VERSION.SDK_INT >= 30;
    public static final boolean featureEnabled = Build.VERSION.SDK_INT >= 30;
    /** AnalogClock.setDial(Icon) (API 31). */
    public static final boolean supportsClockIcons = Build.VERSION.SDK_INT >= 31;
    /** MediaSessionManager.getActiveSessions (API 21). */
    public static final boolean supportsMediaSessions = Build.VERSION.SDK_INT >= 21;
    /** TextClock 12/24-hour formats (API 17). */
    public static final boolean supportsTextClockFormat = Build.VERSION.SDK_INT >= 17;
    /** AlarmManager.getNextAlarmClock (API 21). */
    public static final boolean supportsNextAlarmClock = Build.VERSION.SDK_INT >= 21;

    private WindowUtils() {
    }

    /** Wallpaper writes before API 24 need a pause before the system picks them up. */
    public static boolean needsDelay() {
        return Build.VERSION.SDK_INT < 24;
    }

    public static int dpToPx(float dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** Draws the drawable into a bitmap of its intrinsic size (48dp when it has none). */
    public static Bitmap drawableToBitmap(Drawable drawable, Context context) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int fallback = dpToPx(48f, context.getResources().getDisplayMetrics());
        int width = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : fallback;
        int height = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : fallback;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        android.graphics.Rect old = new android.graphics.Rect(drawable.getBounds());
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        drawable.setBounds(old);
        return bitmap;
    }

    public static boolean canResolve(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Starts the activity; false when nothing handles the intent or the start is refused. */
    public static boolean startActivitySafely(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }

    public static boolean canDrawOverlays(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    // ---- system bars ----

    /** Transparent status bar with the content laid out behind it. */
    public static void setTransparentStatusBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Transparent navigation bar with the content laid out behind it. */
    public static void setTransparentNavigationBar(Window window) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setNavigationBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 29) {
            window.setNavigationBarContrastEnforced(false);
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    /** Both bars transparent. */
    public static void setupWindow(Window window) {
        setTransparentStatusBar(window);
        setTransparentNavigationBar(window);
    }

    /** Lets the window extend into a display cutout. */
    public static void setupWindowDecor(Window window) {
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }
    }

    /**
     * Light (dark-icon) or dark (white-icon) status and navigation bars for the window that holds
     * the view.
     */
    public static void setSystemBarsLight(View view, boolean light) {
        int flags = view.getSystemUiVisibility();
        int mask = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= 26) mask |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        view.setSystemUiVisibility(light ? flags | mask : flags & ~mask);
    }

    public static void setLightStatusBar(boolean light, Activity activity) {
        setSystemBarsLight(activity.getWindow().getDecorView(), light);
    }

    public static void setWhiteBarIcons(boolean white, Activity activity) {
        setSystemBarsLight(activity.getWindow().getDecorView(), !white);
    }

    /** Transparent bars drawn over the content, or the theme's opaque bars back. */
    public static void setWindowTransparent(boolean transparent, Activity activity) {
        Window window = activity.getWindow();
        if (transparent) {
            setupWindow(window);
        } else {
            TypedArray a = activity.getTheme().obtainStyledAttributes(
                    new int[]{android.R.attr.statusBarColor, android.R.attr.navigationBarColor});
            window.setStatusBarColor(a.getColor(0, Color.BLACK));
            window.setNavigationBarColor(a.getColor(1, Color.BLACK));
            a.recycle();
            View decor = window.getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    & ~(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION));
        }
    }
}
