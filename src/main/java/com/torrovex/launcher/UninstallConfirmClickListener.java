/*
 * Confirms a package dialog by passing the stored view and package name to
 * Launcher.onConfirmPackageDialog. The pressed button is not checked, so any button routed here
 * confirms.
 */
package com.torrovex.launcher;

import android.content.DialogInterface;
import android.view.View;

final class UninstallConfirmClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final String packageName;
    final View v;

    public UninstallConfirmClickListener(Launcher launcher, View view, String s) {
        this.launcher = launcher;
        this.v = view;
        this.packageName = s;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int i) {
        final View v = this.v;
        final String packageName = this.packageName;
        Launcher.onConfirmPackageDialog(launcher, v, packageName);
    }
}
