package com.torrovex.launcher;

import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The "Edit" end of the bar at the top while dragging: an app's icon (home screen, dock or drawer)
 * dropped there opens the icon editor for it, which hands its edit back as "_editinfo_action". A
 * drawer app has no home screen id (-1), so only its drawer entry is edited.
 */
final class EditDropTarget implements DropTarget {
    final Launcher mLauncher;
    final View mView;

    EditDropTarget(Launcher launcher, View view) {
        mLauncher = launcher;
        mView = view;
    }

    @Override
    public boolean isDropEnabled() {
        return mView.isShown();
    }

    @Override
    public boolean acceptDrop(DragObject d) {
        return (d.dragInfo instanceof ShortcutInfo || d.dragInfo instanceof AppInfo) && d.dragInfo.getTargetComponent() != null;
    }

    @Override
    public void onDrop(DragObject d) {
        ItemInfo info = d.dragInfo;
        Intent intent = new Intent(mLauncher, EditInfoActivity.class)
                .putExtra("icon_id", info instanceof ShortcutInfo ? info.id : -1L)
                .putExtra("component_name", info.getTargetComponent())
                .putExtra("icon_title", String.valueOf(info.title))
                .putExtra("icon_bitmap", info instanceof ShortcutInfo ? ((ShortcutInfo) info).iconBitmap : ((AppInfo) info).iconBitmap);
        mLauncher.startActivitySafely(d.originalView, intent, null);
    }

    @Override
    public void onDragEnter(DragObject d) {
        mView.setSelected(true);
    }

    @Override
    public void onDragOver(DragObject d) {
    }

    @Override
    public void onDragExit(DragObject d) {
        mView.setSelected(false);
    }

    @Override
    public void getHitRectRelativeToDragLayer(Rect outRect) {
        mLauncher.getDragLayer().getDescendantCoordRectRelativeToSelf(mView, outRect);
    }
}
