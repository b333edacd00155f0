/*
 * A Runnable wrapper that calls OsUtil.killSelf when it runs.
 */
package com.torrovex.launcher;

import com.torrovex.launcher.util.OsUtil;

final class KillSelfTask implements Runnable {
    @Override
    public final void run() {
        OsUtil.killSelf();
    }

    public KillSelfTask() {}
}
