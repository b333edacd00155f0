/*
 * Sends the user to the system screen that grants this app permission to draw over other apps. It
 * launches from an EyeProtectionActivity when kind is 0, or from a SidebarToolAdapter's context
 * otherwise. Both branches set the shared handled flag to true, so a dismiss listener holding the
 * same array, such as EyeProtectionDismissListener, then skips its rollback.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import sidebar.config.SidebarToolAdapter;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final boolean[] handled;

    public OverlayPermissionClickListener(Object target, boolean[] handled, int kind) {
        this.kind = kind;
        this.target = target;
        this.handled = handled;
    }

    public final void onClick(DialogInterface dialog, int which) {
        Boolean value = handled[0];
        Object manager = target;
        switch (kind) {
            case 0:
                int defaultValue = EyeProtectionActivity.DEFAULT_VALUE;
                EyeProtectionActivity activity = (EyeProtectionActivity) manager;
                activity.getClass();
                // The "package:" URI opens the permission page for this app specifically rather
                // than the list of all apps.
                Uri uri = Uri.parse("package:" + activity.getPackageName());
                activity.startActivity(new Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        uri
                ));
                value = true;
                break;
            default:
                SidebarToolAdapter adapter = (SidebarToolAdapter) manager;
                adapter.getClass();
                Context context = adapter.context;
                uri = Uri.parse("package:" + context.getPackageName());
                context.startActivity(new Intent(
                        "android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        uri
                ));
                // pending is set only in this branch; the eye-protection branch has no matching
                // flag.
                adapter.pending = true;
                value = true;
                break;
        }
        handled[0] = value;
    }
}
