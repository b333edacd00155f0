package com.torrovex.launcher;

import com.torrovex.launcher.util.OsUtil;

/**
 * Holds no state; each run only calls OsUtil.killSelf.
 */
final class Launcher$12 implements Runnable {
    @Override
    public final void run() {
        OsUtil.killSelf();
    }

    public Launcher$12() {}
}
