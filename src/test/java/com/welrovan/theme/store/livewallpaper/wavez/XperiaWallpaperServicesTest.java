/*
 * Checks that the app's manifest exposes its live wallpapers the way the system picker finds them.
 * It asks the package manager for this package's services that answer the WallpaperService action,
 * with their meta-data. It requires each service to be guarded by BIND_WALLPAPER, and it builds a
 * WallpaperInfo from each one, which parses that service's wallpaper xml. The resulting service
 * names must equal, in order, the eleven listed classes: Muzei, bezier clock, gradient, hypno
 * clock, particle, space, video, wave and the three Xperia waves.
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import static org.junit.Assert.assertEquals;

import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.welrovan.auto.wallpaper.MuzeiWallpaperService;
import com.welrovan.theme.store.livewallpaper.bezierclock.BezierWallpaperService;
import com.welrovan.theme.store.livewallpaper.gradient.GradientWallpaperService;
import com.welrovan.theme.store.livewallpaper.hypnoclock.Clock2WallpaperService;
import com.welrovan.theme.store.livewallpaper.particle.ParticleWallpaperServices;
import com.welrovan.theme.store.livewallpaper.space.SpaceWallpaperServices;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;
import com.welrovan.theme.store.livewallpaper.wave.WaveLiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The live-wallpaper picker finds the store's live wallpapers (the Xperia waves' engines need GL). */
@RunWith(RobolectricTestRunner.class)
public class XperiaWallpaperServicesTest {
    @Test
    public void pickerListsTheThreeWaveWallpapers() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // GET_META_DATA is needed because WallpaperInfo reads the android.service.wallpaper
        // meta-data from each ResolveInfo; without it there is no xml for the constructor below to
        // parse.
        List<ResolveInfo> found = context.getPackageManager().queryIntentServices(
                new Intent("android.service.wallpaper.WallpaperService").setPackage(context.getPackageName()),
                PackageManager.GET_META_DATA);
        List<String> names = new ArrayList<>();
        for (ResolveInfo info : found) {
            // The system binds a wallpaper service only if the service requires this permission,
            // so every listed entry must declare it.
            assertEquals("android.permission.BIND_WALLPAPER", info.serviceInfo.permission);
            // What the system picker does with each entry: read its android.service.wallpaper xml.
            WallpaperInfo wallpaper = new WallpaperInfo(context, info);
            names.add(wallpaper.getServiceName());
        }
        // sorted by class name
        assertEquals(List.of(MuzeiWallpaperService.class.getName(), BezierWallpaperService.class.getName(), GradientWallpaperService.class.getName(),
                Clock2WallpaperService.class.getName(), ParticleWallpaperServices.class.getName(), SpaceWallpaperServices.class.getName(),
                VideoWallpaperService.class.getName(), WaveLiveWallpaperService.class.getName(), XperiaZ01WallpaperServices.class.getName(), XperiaZ02WallpaperServices.class.getName(),
                XperiaZ03WallpaperServices.class.getName()), names);
    }
}
