package com.welrovan.auto.wallpaper.room;

import android.content.Intent;

/**
 * The artwork the selected source last set (the image ArtworkProvider serves). intent opens it, and is
 * null while there is none yet.
 */
public class Artwork {
    public final Intent intent;

    public Artwork(Intent intent) {
        this.intent = intent;
    }
}
