package com.torrovex.launcher;

import android.view.View;

import com.torrovex.launcher.folder.FolderIcon;

import java.util.HashSet;

/** Badge refresh, second pass: each collected folder shows the sum of its items' counts. */
final class FolderBadgeOperator implements ItemOperator {
    final Workspace workspace;
    final HashSet<Long> folderIds;

    FolderBadgeOperator(Workspace workspace, HashSet folderIds) {
        this.workspace = workspace;
        this.folderIds = folderIds;
    }

    @Override
    public boolean evaluate(View view, ItemInfo info) {
        if (info instanceof FolderInfo && folderIds.contains(info.id) && view instanceof FolderIcon) {
            ((FolderIcon) view).updateBadge();
        }
        return false;
    }
}
