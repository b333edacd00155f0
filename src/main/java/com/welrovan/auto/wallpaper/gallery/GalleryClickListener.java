package com.welrovan.auto.wallpaper.gallery;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import sidebar.config.SidebarToolAdapter;

/**
 * A dialog button chosen by kind. Kind 3: the sidebar's "draw over other apps" notice
 * (ActionClickListener2 action 4) opens the overlay-permission screen for this app.
 */
public final class GalleryClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public GalleryClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 3) {
            Context context = ((SidebarToolAdapter) target).context;
            try {
                context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
