/*
 * Applies a downloaded wallpaper item by mode: 0 gives the water ripple wallpaper, which needs
 * both a background and a mask file, 1 gives the particle wallpaper, and any other value gives the
 * Xperia Z03 wave. Every file is looked up under KKStoreTabHostActivity.storagePath, and nothing
 * happens when one is missing.
 */
package download;

import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.wavez.XperiaZ03WallpaperServices;

import format.MessageFormat;
import app.util.ListUtils;

import java.io.File;

public final class ParticleWallpaperActivator implements Runnable {
    public final int mode;
    public final WallpaperListAdapter host;
    public final WallpaperItem2 item;

    public ParticleWallpaperActivator(WallpaperListAdapter host, WallpaperItem2 item, int mode) {
        this.mode = mode;
        this.host = host;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String zip = item.backgroundPath;
                String image = item.maskPath;
                File file = new File(com.google.android.gms.internal.ads.a_2.m(new StringBuilder()
                        .append(KKStoreTabHostActivity.storagePath), File.separator, zip));
                // The mask path is built from the same three parts, passed to
                // MessageFormat.appendAll instead of a_2.m.
                File file2 = new File(MessageFormat.appendAll(new StringBuilder(),
                        KKStoreTabHostActivity.storagePath, File.separator, image));
                if (file.exists() && file2.exists()) {
                    // Only the bare names go to ListUtils. Unlike the other modes, this branch
                    // sets no service class here.
                    ListUtils.applyWaterRippleWallpaper(host.context, zip, image);
                }
                break;
            case 1:
                zip = item.backgroundPath;
                File f = new File(com.google.android.gms.internal.ads.a_2.m(new StringBuilder()
                        .append(KKStoreTabHostActivity.storagePath), File.separator, zip));
                if (f.exists()) {
                    // Mode 4 is Context.MODE_MULTI_PROCESS, and commit stores the item name
                    // synchronously before the wallpaper is set.
                    host.context.getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", 4).edit().putString("particle_wallpaper_name", item.name).commit();
                    ListUtils.setParticleWallpaper(host.context, zip);
                    ListUtils.setLiveWallpaper(host.context, ParticleWallpaperServices.class);
                }
                break;
            // Any mode other than 0 or 1 lands here.
            default:
                zip = item.backgroundPath;
                f = new File(com.google.android.gms.internal.ads.a_2.m(new StringBuilder()
                        .append(KKStoreTabHostActivity.storagePath), File.separator, zip));
                if (f.exists()) {
                    ListUtils.setXperiaZ03Wallpaper(host.context, zip);
                    ListUtils.setLiveWallpaper(host.context, XperiaZ03WallpaperServices.class);
                }
        }
    }
}
