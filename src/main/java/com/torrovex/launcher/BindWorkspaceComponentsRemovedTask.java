/*
 * Runnable that stores removed package names, components and the owning user, and on run passes
 * them to Launcher.bindWorkspaceComponentsRemoved.
 */
package com.torrovex.launcher;

import android.os.UserHandle;

import java.util.HashSet;

final class BindWorkspaceComponentsRemovedTask implements Runnable {
    final Launcher launcher;
    final HashSet components;
    final HashSet packageNames;
    final UserHandle user;

    /**
     * Takes package names before components, the same order the bind call receives them, even
     * though the fields are declared the other way round.
     */
    public BindWorkspaceComponentsRemovedTask(Launcher launcher, HashSet packageNames, HashSet components, UserHandle user) {
        this.launcher = launcher;
        this.packageNames = packageNames;
        this.components = components;
        this.user = user;
    }

    public final void run() {
        HashSet cns = components;
        UserHandle userHandle = user;
        launcher.bindWorkspaceComponentsRemoved(packageNames, cns, userHandle);
    }
}
