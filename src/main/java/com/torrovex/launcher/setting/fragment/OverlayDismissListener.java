/*
 * When the darker overlay dialog closes, sends a broadcast asking for the desktop overlay opacity
 * to be applied, reaching the context through the owning listener's fragment.
 */
package com.torrovex.launcher.setting.fragment;

import android.content.DialogInterface;
import android.content.Intent;

/** Closing the darker overlay dialog tells the launcher to apply the stored opacity. */
final class OverlayDismissListener implements DialogInterface.OnDismissListener {
    final DarkerOverlayChangeListener owner;

    public OverlayDismissListener(DarkerOverlayChangeListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A detached fragment has no context; then nothing is sent.
        if (owner.owner.getContext() == null) {
            return;
        }
        Intent intent = new Intent("action_change_desktop_darker_overlay_opacity");
        intent.setPackage("com.welrovan.oreo");
        owner.owner.getContext().sendBroadcast(intent);
    }
}
