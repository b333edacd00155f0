/*
 * Applies a downloaded wallpaper item as one of three live wallpapers, picked by mode: 0 gives the
 * Bezier clock, 1 the Xperia Z01 wave, and any other value the space wallpaper. Each branch of run
 * first checks that the item's file is on disk and does nothing when it is missing. Otherwise it
 * hands the path to ListUtils and then selects the matching service class as the live wallpaper.
 */
package download;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ01WallpaperServices;

import app.util.ListUtils;

import java.io.File;

public final class BezierWallpaperActivator implements Runnable {
    public final int mode;
    public final WallpaperListAdapter host;
    public final WallpaperItem2 item;

    public BezierWallpaperActivator(WallpaperListAdapter host, WallpaperItem2 item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                final String filePath = item.backgroundPath;
                final File file = new File(filePath);
                if (file.exists()) {
                    // Mode 4 is Context.MODE_MULTI_PROCESS, and commit writes synchronously, so
                    // the item name is stored before the wallpaper is set.
                    host.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("bezier_clock_live_wallpaper_name", item.name).commit();
                    ListUtils.setBezierClockWallpaper(host.context, filePath);
                    ListUtils.setLiveWallpaper(host.context, BezierWallpaperService.class);
                }
                break;
            case 1:
                final String fileName = item.backgroundPath;
                // Unlike mode 0, backgroundPath here is a name relative to
                // KKStoreTabHostActivity.storagePath. The storage path, separator and name go to
                // a_2.m, and only the resulting file is checked, while the bare name is passed on.
                if (new File(com.google.android.gms.internal.ads.a_2.m(new StringBuilder()
                        .append(KKStoreTabHostActivity.storagePath), File.separator, fileName)).exists()) {
                    ListUtils.setXperiaZ01Wallpaper(host.context, fileName);
                    ListUtils.setLiveWallpaper(host.context, XperiaZ01WallpaperServices.class);
                }
                break;
            default:
                final String s = item.zipPath;

                // The zip file is what gets checked, but wallpaperDir is what gets passed to
                // ListUtils.
                if (new File(s).exists()) {
                    final String wallpaperDir = item.wallpaperDir;
                    ListUtils.setSpaceWallpaper(host.context, wallpaperDir);
                    ListUtils.setLiveWallpaper(host.context, SpaceWallpaperServices.class);
                }
                break;
        }
    }
}
