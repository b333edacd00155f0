package com.welrovan.auto.wallpaper.api;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The contract between the auto-wallpaper sources and the app: the current artwork (an image the
 * selected source last set, served by ArtworkProvider) and the command a source is started with.
 */
public final class MuzeiContract {
    public static final String AUTHORITY = "com.welrovan.oreo.auto.wallpaper.artwork";
    /** Sent to a source service with EXTRA_COMMAND_ID. */
    public static final String ACTION_HANDLE_COMMAND = "com.welrovan.auto.wallpaper.action.HANDLE_COMMAND";
    public static final String EXTRA_COMMAND_ID = "com.welrovan.auto.wallpaper.extra.COMMAND_ID";
    /** Show the next artwork. */
    public static final int COMMAND_ID_NEXT_ARTWORK = 1001;

    private MuzeiContract() {
    }

    public static final class Artwork {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/artwork");

        private Artwork() {
        }

        /** Where the current artwork's image is kept. */
        public static File getFile(Context context) {
            return new File(context.getFilesDir(), "current_artwork");
        }
    }
}
