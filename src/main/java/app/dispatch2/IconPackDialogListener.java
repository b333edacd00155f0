/*
 * Handles the two choices of an icon pack dialog. Item 0 applies the pack at the stored index.
 * Item 1 removes the package by name, first switching to the theme at index 0 if that package is
 * the one applied. Any other button does nothing.
 */
package app.dispatch2;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.welrovan.theme.store.MineIconPackView;

import network.NetworkUtils;

public final class IconPackDialogListener implements DialogInterface.OnClickListener {
    public final MineIconPackView view;
    public final int index;
    public final String packageName;

    public IconPackDialogListener(MineIconPackView mineIconPackView, int i, String str) {
        view = mineIconPackView;
        index = i;
        packageName = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        if (i == 0) {
            view.applyTheme(index);
        } else if (i == 1) {
            // Fall back to the default theme before removing the one in use.
            if (TextUtils.equals(view.applyPackage, packageName)) {
                view.applyTheme(0);
            }

            NetworkUtils.removePackage(view.context, packageName);
        }

    }
}
