/*
 * Handles a dialog button by kind, and only kind 2 acts: the owner must be a MainActivity, whose
 * storage launcher is started with the document uri of Pictures/icon_studio on primary storage.
 * Any other kind does nothing.
 */
package com.welrovan.auto.wallpaper.gallery;

import android.content.DialogInterface;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;

import com.galnerel.edit.studio.MainActivity;

/**
 * Positive button of a storage-access dialog. Kind 2: the icon editor's "grant Pictures/icon_studio"
 * dialog opens the folder picker there.
 */
public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    private final Object owner;
    private final int kind;

    public PermissionDialogClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            // The cast throws ClassCastException when the owner is not a MainActivity.
            ActivityResultLauncher<Object> launcher =
                    (ActivityResultLauncher<Object>) ((MainActivity) owner).getStoragePermissionLauncher();
            // With no launcher available the button does nothing.
            if (launcher != null) {
                launcher.launch(Uri.parse(
                        "content://com.android.externalstorage.documents/document/primary%3APictures%2Ficon_studio"));
            }
        }
    }
}
