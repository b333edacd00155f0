/*
 * Live wallpaper service that runs a WaterRippleState engine. The engine is created in onCreate,
 * together with a broadcast receiver, which is unregistered in onDestroy. onCreateApplication
 * later hands the engine to the backend, so it depends on onCreate having run first.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import android.content.IntentFilter;

import app.dispatch2.ActionReceiver;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import androidx.core.content.ContextCompat;

import ripple.WaterRippleState;

public class WaveLiveWallpaperService extends AndroidLiveWallpaperService {

    public WaterRippleState engine;
    /**
     * Set true once the engine and receiver exist, and false again on destroy.
     */
    public static boolean running = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        int wide = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        int size;
        // A 1440-pixel-wide screen gets 2; a 1080-pixel one gets 1.
        if (wide > 1080) {
            size = 2;
        } else {
            size = 1;
        }
        engine = new WaterRippleState(this, size);
        engine.receiver = new ActionReceiver(engine, 6);
        IntentFilter filter = new IntentFilter("action_change_wave_wallpaper");
        // flag 4: the receiver is not exported
        ContextCompat.registerReceiver(engine.context, engine.receiver, filter, 4);
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        WaterRippleState e = engine;
        if (e.receiver != null) e.context.unregisterReceiver(e.receiver);

        running = false;
    }

    @Override
    public final void onCreateApplication() {
        initialize(engine, new AndroidApplicationConfiguration());
    }
}
