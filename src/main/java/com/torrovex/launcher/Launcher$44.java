package com.torrovex.launcher;

import java.util.ArrayList;

/**
 * Deferred call that hands the removed app infos to bindAppInfosRemoved.
 */
final class Launcher$44 implements Runnable {
    final Launcher launcher;
    final ArrayList appInfos;

    public Launcher$44(Launcher launcher, ArrayList appInfos) {
        this.launcher = launcher;
        this.appInfos = appInfos;
    }

    public final void run() {
        launcher.bindAppInfosRemoved(appInfos);
    }
}
