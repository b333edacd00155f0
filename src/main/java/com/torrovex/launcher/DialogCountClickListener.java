/*
 * Dialog button handler that raises Launcher's static dialog counter by one and then dismisses the
 * dialog.
 */
package com.torrovex.launcher;

import android.content.DialogInterface;

final class DialogCountClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        Launcher.setDialogCount(Launcher.getDialogCount() + 1);
        dialog.dismiss();
    }

    public DialogCountClickListener() {}
}
