/*
 * Runnable that captures the updated and removed shortcut lists and their user, then calls
 * Launcher.bindShortcutsChanged with all three when run.
 */
package com.torrovex.launcher;

import android.os.UserHandle;

import java.util.ArrayList;

final class BindShortcutsChangedTask implements Runnable {
    final Launcher launcher;
    final ArrayList updated;
    final ArrayList removed;
    final UserHandle user;

    /**
     * Argument order matches the bind call: updated, then removed, then user.
     */
    public BindShortcutsChangedTask(Launcher launcher, ArrayList updated, ArrayList removed, UserHandle user) {
        this.launcher = launcher;
        this.updated = updated;
        this.removed = removed;
        this.user = user;
    }

    public final void run() {
        ArrayList removedList = removed;
        UserHandle handle = user;
        launcher.bindShortcutsChanged(updated, removedList, handle);
    }
}
