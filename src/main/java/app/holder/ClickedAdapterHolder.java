package app.holder;

import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import java.io.InputStream;
import java.net.URL;

import java.util.Optional;

import app.iconpicker.IconCustomizationFragment;
import app.injector.PickerInjector;
import app.provider.OrientationRestorer;

import q4.NetworkAsset;

import wallpaper.compat.WallpaperCompatBase;

/**
 * The set-wallpaper dialog's choice callback. Kind 9 (the icon customization screen): first is its
 * wallpaper setter, callback its apply callback (b the fragment), second the host activity.
 */
public final class ClickedAdapterHolder {
    public final Object first;
    public final int kind;
    public final Object callback;
    public final Object second;

    public ClickedAdapterHolder(Object first, int kind, Object callback, Object second) {
        this.first = first;
        this.kind = kind;
        this.callback = callback;
        this.second = second;
    }

    /** destination: 0 home screen, 1 lock screen, 2 both. */
    public void onSelected(int destination) {
        if (kind == 9) {
            androidx.slidingpanelayout.widget.d_2 wallpaperSetter = (androidx.slidingpanelayout.widget.d_2) first;
            // The orientation locked while the dialog was shown is given back before applying.
            ((Optional) wallpaperSetter.d).ifPresent(new OrientationRestorer(wallpaperSetter, (FragmentActivity) second));
            IconCustomizationFragment fragment = (IconCustomizationFragment) ((androidx.appcompat.app.d_2) callback).b;
            // The picked recommended wallpaper is set where the user chose (flags 1 system, 2 lock, 3 both)
            Uri uri = ((NetworkAsset) fragment.recommendSection.selectedWallpaper.getAsset((FragmentActivity) second)).uri;
            WallpaperCompatBase manager = PickerInjector.getInstance().getWallpaperManagerCompat((FragmentActivity) second);
            new Thread(() -> {
                try (InputStream in = new URL(uri.toString()).openStream()) {
                    manager.setBitmap(BitmapFactory.decodeStream(in), destination + 1, true);
                } catch (Exception e) {
                    Log.e("ClickedAdapterHolder", "Unable to set the wallpaper " + uri, e);
                }
            }).start();
            fragment.applySettings();
        }
    }
}
