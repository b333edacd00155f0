package com.torrovex.launcher;

import android.view.View;

/**
 * Visits the workspace items for a widget refresh. Kind 2: a widget that a
 * DeferredWidgetRefresh waits for is taken off its page and bound again, now that its provider
 * may be there.
 */
public final class WidgetRefreshOperation implements ItemOperator {
    final Object owner;
    final int kind;

    public WidgetRefreshOperation(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean evaluate(View view, ItemInfo info) {
        if (kind == 2 && view instanceof LauncherAppWidgetHostView
                && DeferredWidgetRefresh.Companion.getInfos((DeferredWidgetRefresh) owner).contains(info)) {
            // Posted: the walk must not see its pages change under it.
            Launcher launcher = Launcher.getLauncher(view.getContext());
            launcher.mWorkspace.post(() -> {
                launcher.mWorkspace.removeItem(info);
                launcher.bindAppWidget((LauncherAppWidgetInfo) info);
            });
        }
        return false;
    }
}
