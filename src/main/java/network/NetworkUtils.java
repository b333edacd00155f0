/*
 * Static Android helpers whose only shared mutable state is roundCornersEnabled. Connectivity, dp
 * and navigation-bar queries read system services or resources. The open and uninstall helpers go
 * through startActivitySafely, so a missing or denied target never throws to the caller.
 * applyWallpaper turns any drawable into a bitmap before handing it to WallpaperManager.
 */
package network;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

/**
 * Connectivity checks, dp conversion, navigation-bar facts, safe activity starts, package open and
 * uninstall, and setting a bundled drawable as the wallpaper.
 */
public final class NetworkUtils {
    private static final String TAG = "NetworkUtils";

    /**
     * API 29 is Android 10; the check is evaluated once, when the class loads.
     */
    public static final boolean isAtLeastQ = Build.VERSION.SDK_INT >= 29;
    /** RoundRectImageView draws rounded corners while this is on. */
    public static boolean roundCornersEnabled = true;

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, so having no manager counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Separate home/lock wallpapers can be set from Android 7.0 on. */
    public static boolean canSetLockWallpaper() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static int dpToPx(Context context, float dp) {
        // applyDimension multiplies by density and the result is rounded: 10dp at density 2.625 is
        // 26.25, giving 26 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /** True when the display's real height exceeds the app area, i.e. a navigation bar takes room. */
    public static boolean hasNavigationBar(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        Point real = new Point();
        Point app = new Point();
        display.getRealSize(real);
        display.getSize(app);
        // Comparing both axes covers a bar on the side in landscape, which shrinks the width
        // rather than the height.
        return real.y > app.y || real.x > app.x;
    }

    public static int getNavigationBarHeight(Resources resources) {
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // The platform dimen is looked up by name; id 0 means the resource is absent, so the
        // height falls back to 0.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs a new task; the flag is added to
        // the caller's own intent object.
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

    /** Starts the package's launcher activity, if it has one. */
    public static void openPackage(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            startActivitySafely(context, intent);
        }
    }

    /** Asks the system to uninstall the package. */
    public static void removePackage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        startActivitySafely(context, intent);
    }

    /** Sets the drawable resource as the home-screen wallpaper (0 or a failed load does nothing). */
    public static void applyWallpaper(Context context, Resources resources, int resId) {
        if (resId == 0) {
            return;
        }
        try {
            Drawable d = resources.getDrawable(resId, context.getTheme());
            Bitmap bitmap;
            if (d instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) d).getBitmap();
            } else {
                Point size = new Point();
                ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealSize(size);
                // Drawables with no intrinsic size, such as colours, fill the real display size;
                // Math.max keeps each side at least 1, since createBitmap rejects 0.
                int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : Math.max(1, size.x);
                int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : Math.max(1, size.y);
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                d.setBounds(0, 0, w, h);
                d.draw(new Canvas(bitmap));
            }
            WallpaperManager wm = WallpaperManager.getInstance(context);
            if (canSetLockWallpaper()) {
                // FLAG_SYSTEM sets only the home screen; the null crop hint uses the whole bitmap,
                // and true allows backup.
                wm.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
            } else {
                wm.setBitmap(bitmap);
            }
        } catch (Exception e) {
            // Any failure, including resource or I/O errors, is logged and swallowed, so callers
            // get no signal.
            Log.e(TAG, "setting wallpaper " + resId + " failed", e);
        }
    }

}
