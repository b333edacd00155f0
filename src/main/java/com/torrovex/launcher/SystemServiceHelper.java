/*
 * Static one-call wrappers over platform APIs: typed system-service lookups, icons built from
 * drawable resources, fingerprint key and authentication helpers, and a view foreground reset. The
 * class holds no state. Each method forwards its arguments to one platform call and returns the
 * result. Every wrapped call needs API level 23 or later.
 */
package com.torrovex.launcher;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.LauncherApps;
import android.graphics.drawable.Icon;
import android.hardware.display.DisplayManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.welrovan.auto.wallpaper.quicksettings.NextArtworkTileService;
import com.welrovan.oreo.R;

import javax.crypto.Cipher;

public abstract class SystemServiceHelper {
    public static void noOp() {}

    /**
     * Context.getSystemService(Class) returns null when the class is not a supported system
     * service. The result is typed as Object, so callers must cast it, and the same holds for the
     * other lookups here.
     */
    public static Object getDisplayManager(Context context) {
        return context.getSystemService(DisplayManager.class);
    }

    public static Object getLauncherApps(Context context) {
        return context.getSystemService(LauncherApps.class);
    }

    /**
     * Context.getColor resolves the resource against the context's theme.
     */
    public static int getNotificationIconColor(Context context) {
        return context.getColor(R.color.notification_icon_default_color);
    }

    /**
     * Icon.createWithResource keeps the context's package and the resource id, not a bitmap, and
     * the drawable is loaded later when the icon is used.
     */
    public static Icon createTransparentIcon(Context context) {
        return Icon.createWithResource(context, R.drawable.transparent);
    }

    public static Icon createArtworkInfoIcon(ContextWrapper contextWrapper) {
        return Icon.createWithResource(contextWrapper, R.drawable.ic_shortcut_artwork_info);
    }

    public static Icon createMuzeiIcon(NextArtworkTileService nextArtworkTileService) {
        return Icon.createWithResource(nextArtworkTileService, R.drawable.ic_stat_muzei);
    }

    public static FingerprintManager.CryptoObject createCryptoObject(Cipher cipher) {
        return new FingerprintManager.CryptoObject(cipher);
    }

    /**
     * Purposes 3 is PURPOSE_ENCRYPT | PURPOSE_DECRYPT (1 | 2), so the key stored under this alias
     * can both encrypt and decrypt.
     */
    public static KeyGenParameterSpec.Builder newFingerprintKeyBuilder() {
        return new KeyGenParameterSpec.Builder("crypto_object_fingerprint_key", 3);
    }

    /**
     * Returns the same builder for chaining. A key built from it can be used only after the user
     * authenticates.
     */
    public static KeyGenParameterSpec.Builder requireUserAuthentication(KeyGenParameterSpec.Builder builder) {
        return builder.setUserAuthenticationRequired(true);
    }

    public static Object getLauncherAppsFromActivity(Activity activity) {
        return activity.getSystemService(LauncherApps.class);
    }

    public static Object getActivityManager(Context context) {
        return context.getSystemService(ActivityManager.class);
    }

    public static Object getInputMethodManager(Launcher launcher) {
        return launcher.getSystemService(InputMethodManager.class);
    }

    public static void noOpAlternate() {}

    /**
     * Flags 0 and a null Handler mean callbacks arrive on the main looper, and cancelling the
     * signal stops the scan.
     */
    public static void authenticateWithCrypto(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback authenticationCallback) {
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);
    }

    /**
     * With no CryptoObject, a successful scan is not tied to any key.
     */
    public static void authenticateWithoutCrypto(FingerprintManager fingerprintManager, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback authenticationCallback) {
        fingerprintManager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    public static void clearForeground(View view) {
        view.setForeground(null);
    }

    public static Icon createNextArtworkIcon(NextArtworkTileService nextArtworkTileService) {
        return Icon.createWithResource(nextArtworkTileService, R.drawable.ic_notif_full_next_artwork);
    }

    public static Object getWallpaperManager(Context context) {
        return context.getSystemService(WallpaperManager.class);
    }
}
