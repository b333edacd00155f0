/*
 * A Runnable that, when run, calls the launcher's finishFirstPageBind with the executor captured
 * at construction; it keeps no other state, so it can be posted and run later.
 */
package com.torrovex.launcher;

import com.torrovex.launcher.util.ViewOnDrawExecutor;

final class FinishFirstPageBindTask implements Runnable {
    final Launcher launcher;
    final ViewOnDrawExecutor executor;

    public FinishFirstPageBindTask(Launcher launcher, ViewOnDrawExecutor viewOnDrawExecutor) {
        this.launcher = launcher;
        this.executor = viewOnDrawExecutor;
    }
    @Override
    public final void run() {
        final ViewOnDrawExecutor executor = this.executor;
        // Completes the first-page bind with the executor captured at construction.
        launcher.finishFirstPageBind(executor);
    }
}
