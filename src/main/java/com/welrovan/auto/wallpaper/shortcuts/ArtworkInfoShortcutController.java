package com.welrovan.auto.wallpaper.shortcuts;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MediatorLiveData;

import app.dispatch2.ObserverDispatcher;

import com.welrovan.auto.wallpaper.api.MuzeiContract;
import com.welrovan.auto.wallpaper.room.Artwork;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;

/**
 * Keeps the "artwork_info" launcher shortcut on the current artwork while its owner lives: each time the
 * current artwork may have changed, the shortcut is updated on a background thread
 * (ObserverDispatcher kind 2 posts TaskRunner kind 17 to handler).
 */
public class ArtworkInfoShortcutController implements DefaultLifecycleObserver {
    public final Context context;
    public Handler handler;
    private HandlerThread thread;

    public ArtworkInfoShortcutController(Context context, LifecycleOwner owner) {
        this.context = context;
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        thread = new HandlerThread("ArtworkInfoShortcut");
        thread.start();
        handler = new Handler(thread.getLooper());
        // The current artwork is the image the selected source last set; it changes with the source.
        MediatorLiveData<Artwork> currentArtwork = new MediatorLiveData<>();
        currentArtwork.addSource(MuzeiDatabase.getInstance(context).sourceDao().getCurrentSource(),
                source -> currentArtwork.setValue(new Artwork(MuzeiContract.Artwork.getFile(context).exists()
                        ? new Intent(Intent.ACTION_VIEW).setDataAndType(MuzeiContract.Artwork.CONTENT_URI, "image/*")
                        : null)));
        currentArtwork.observe(owner, new ObserverDispatcher(this, 2));
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        thread.quitSafely();
    }
}
