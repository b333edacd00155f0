package v4;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Small device and storage helpers: screen metrics, notification-listener access, links, text
 * files in the app's files dir, drawable compat calls and HTTP header checks. {@link #getInstance()}
 * hands out the shared instance that answers whether the platform's wallpaper-color features are
 * available for a context.
 */
public class Digits {
    private static Digits instance;

    /** The context this instance answers for; null for the shared one. */
    public final Context context;

    public Digits(Context context) {
        this.context = context;
    }

    public static synchronized Digits getInstance() {
        if (instance == null) {
            instance = new Digits(null);
        }
        return instance;
    }

    public Digits forContext(Context context) {
        return new Digits(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** Whether the user has bought prime (answered by the billing path). */
    public boolean isPremium() {
        return context != null && com.torrovex.launcher.util.OsUtil.isPrimeUser(context);
    }

    public Digits getProvider(Context context) {
        return forContext(context);
    }

    /** Wallpaper colors (WallpaperManager.getWallpaperColors) exist from API 27. */
    public boolean isEnabled() {
        return Build.VERSION.SDK_INT >= 27;
    }

    public boolean isSupported() {
        return isEnabled();
    }

    // ---- metrics ----

    /** Set once the display set has been checked (PrefsRequest). */
    public image.ScreenInfo screenInfo;

    public int getScreenWidth(Context context) {
        return realMetrics(context).widthPixels;
    }

    public int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) return context.getResources().getDisplayMetrics();
        wm.getDefaultDisplay().getRealMetrics(metrics);
        return metrics;
    }

    /** Height of the system navigation bar, 0 where the device has none. */
    public static int navigationBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    // ---- notifications ----

    public static boolean isNotificationListenerServiceEnabled(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    // ---- links ----

    /** Colour of the notification badges ("pref_badge_color"), red when never chosen. */
    public static int getBadgeColor(Context context) {
        return com.torrovex.launcher.setting.LauncherPrefs.getIntCustomDefault(context, 0xFFF44336, "pref_badge_color");
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    // ---- files ----

    /** The named file in the app's files dir, or null while it does not exist. */
    public static File getFile(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        return file.exists() ? file : null;
    }

    /** The whole file as UTF-8, or null when it can't be read. */
    public static String readText(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[(int) file.length()];
            int off = 0;
            int n;
            while (off < buffer.length && (n = in.read(buffer, off, buffer.length - off)) > 0) {
                off += n;
            }
            return new String(buffer, 0, off, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Replaces the named file in the app's files dir with the text. */
    public static boolean saveToFile(Context context, String text, String name) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    // ---- drawables ----

    public static Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }

    public static boolean setLayoutDirection(Drawable drawable, int layoutDirection) {
        return DrawableCompat.setLayoutDirection(drawable, layoutDirection);
    }

    // ---- HTTP headers ----

    /** A header name must be non-empty printable ASCII without spaces. */
    public static void checkName(String name) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in header name: " + name);
            }
        }
    }

    /** A header value may hold tabs and printable ASCII only. */
    public static void checkValue(String value, String name) {
        if (value == null) {
            throw new NullPointerException("value for name " + name + " == null");
        }
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c < ' ' && c != '\t') || c >= 127) {
                throw new IllegalArgumentException("Unexpected char " + (int) c + " at " + i + " in " + name + " value: " + value);
            }
        }
    }
}
