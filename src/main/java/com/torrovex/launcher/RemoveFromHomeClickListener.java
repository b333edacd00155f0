/*
 * When the dialog button is clicked, removes every home-screen item matching one package for the
 * current user, first from the database and then from the workspace views.
 */
package com.torrovex.launcher;

import android.content.DialogInterface;
import android.os.UserHandle;

import com.torrovex.launcher.model.ModelWriter;
import com.torrovex.launcher.util.ItemInfoMatcher;

import java.util.HashSet;

final class RemoveFromHomeClickListener implements DialogInterface.OnClickListener {
    final Launcher launcher;
    final String packageName;

    public RemoveFromHomeClickListener(Launcher launcher, String s) {
        this.launcher = launcher;
        this.packageName = s;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final UserHandle user = android.os.Process.myUserHandle();
        Workspace mWorkspace = launcher.mWorkspace;
        HashSet<String> hashSet = new HashSet<>(1);
        hashSet.add(packageName);
        // The matcher covers only this package and the calling process's user handle.
        final ItemInfoMatcher ofPackages = ItemInfoMatcher.ofPackages(hashSet, user);
        final ModelWriter modelWriter = mWorkspace.mLauncher.getModelWriter();
        // The items to delete are chosen by running the matcher over the model's itemsIdMap,
        // before any view is removed.
        modelWriter.deleteItemsFromDatabase(ofPackages.filterItemInfos(modelWriter.mBgDataModel.itemsIdMap));
        mWorkspace.removeItemsByMatcher(ofPackages);
    }
}
