/*
 * Dialog handler that saves the chosen app as the custom dock component for one dock slot, keyed
 * by the uri string.
 */
package com.torrovex.launcher;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import java.util.ArrayList;

final class DockAppChoiceClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final ArrayList appInfos;
    final String uri;

    public DockAppChoiceClickListener(Launcher launcher, ArrayList appInfos, String uri) {
        this.launcher = launcher;
        this.appInfos = appInfos;
        this.uri = uri;
    }

    public final void onClick(DialogInterface dialog, int which) {
        // which indexes appInfos directly, so the list order must match the dialog's items; the
        // flattened component is committed synchronously, for example under custom_dock_cn_key_2
        // when uri is "2".
        String flattenToString = ((AppInfo)appInfos.get(which)).componentName.flattenToString();
        PreferenceManager.getDefaultSharedPreferences(launcher).edit().putString("custom_dock_cn_key_" + uri, flattenToString).commit();
    }
}
