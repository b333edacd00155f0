/*
 * Applies a downloaded wallpaper item as a live wallpaper: mode 0 sets Clock2WallpaperService, and
 * every other mode sets the Xperia Z02 wave service. Each branch checks that the file exists first
 * and does nothing if it is missing.
 */
package download;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ02WallpaperServices;

import app.util.ListUtils;

import java.io.File;

public final class Clock2WallpaperActivator implements Runnable {
    public final int mode;
    public final WallpaperListAdapter host;
    public final WallpaperItem2 item;

    public Clock2WallpaperActivator(WallpaperListAdapter host, WallpaperItem2 item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String zip = item.backgroundPath;
                // backgroundPath is used as given here, with no storage prefix.
                if (new File(zip).exists()) {
                    ListUtils.setClock2Wallpaper(host.context, zip);
                    ListUtils.setLiveWallpaper(host.context, Clock2WallpaperService.class);
                }
                break;
            default:
                zip = item.backgroundPath;
                // Here backgroundPath is only a name. The check uses the storage path, separator
                // and name passed to a_2.m, while ListUtils receives the bare name.
                if (new File(com.google.android.gms.internal.ads.a_2.m(new StringBuilder()
                        .append(KKStoreTabHostActivity.storagePath), File.separator, zip)).exists()) {
                    ListUtils.setXperiaZ02Wallpaper(host.context, zip);
                    ListUtils.setLiveWallpaper(host.context, XperiaZ02WallpaperServices.class);
                }
        }
    }
}
