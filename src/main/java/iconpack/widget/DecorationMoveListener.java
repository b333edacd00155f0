package iconpack.widget;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Process;
import android.view.SurfaceControlViewHost;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.v2;
import androidx.cardview.widget.CardView;

import java.util.HashMap;
import java.util.concurrent.Future;

import app.holder.CallbackAdapter;
import app.wallpaper.picker.ColorInfo;
import launcher.PackageChangeCallback;

/**
 * Shows the wallpaper in the home-screen preview card: an image view laid over the wallpaper
 * surface (preview, loaded with the current wallpaper, or a picked one), redrawn when wallpaper
 * apps change. The placeholder colour comes from colorInfo. Once the wallpaper shows, callback
 * completes (the controller's spinner goes).
 */
public final class DecorationMoveListener extends PreviewHolder implements SurfaceHolder.Callback {
    public final Activity activity;
    public final CardView card;
    public final SurfaceView surfaceView;
    public final Future colorInfo;
    public final CallbackAdapter callback;
    /** The host of a view drawn into the surface; this preview uses none (released when set). */
    public SurfaceControlViewHost viewHost;
    public ImageView previewImage;
    /** LauncherApps callbacks of this preview: a_5 callback -> PackageChangeCallback, c LauncherApps. */
    public final v2 appsCallbackRegistry;

    public DecorationMoveListener(Activity activity, CardView card, SurfaceView surfaceView, Future colorInfo, CallbackAdapter callback) {
        this.activity = activity;
        this.card = card;
        this.surfaceView = surfaceView;
        this.colorInfo = colorInfo;
        this.callback = callback;
        this.appsCallbackRegistry = new v2(new HashMap(), null, activity.getSystemService(Context.LAUNCHER_APPS_SERVICE));
    }

    private int placeholderColor() {
        try {
            ColorInfo info = (ColorInfo) colorInfo.get();
            return info.placeholderColor != null ? info.placeholderColor : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Shows the current wallpaper (the placeholder colour when it can't be read). */
    public void loadCurrentWallpaper() {
        Drawable drawable;
        try {
            drawable = WallpaperManager.getInstance(activity).getDrawable();
        } catch (RuntimeException e) {
            drawable = null;
        }
        previewImage.setImageDrawable(drawable != null ? drawable : new ColorDrawable(placeholderColor()));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (previewImage == null) {
            previewImage = new ImageView(activity);
            previewImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            preview = previewImage;
            ViewGroup parent = (ViewGroup) surfaceView.getParent();
            parent.addView(previewImage, parent.indexOfChild(surfaceView) + 1,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            loadCurrentWallpaper();
            callback.onComplete();
        }
        HashMap registered = (HashMap) appsCallbackRegistry.a_5;
        LauncherApps launcherApps = (LauncherApps) appsCallbackRegistry.c;
        if (launcherApps != null && !registered.containsKey(callback)) {
            PackageChangeCallback packageCallback = new PackageChangeCallback(() -> previewImage.post(this::loadCurrentWallpaper));
            registered.put(callback, packageCallback);
            launcherApps.registerCallback(packageCallback);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
