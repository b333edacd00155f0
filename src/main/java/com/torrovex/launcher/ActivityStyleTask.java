/*
 * Runs ActivityStyleHelper.execute with a do-nothing NoOpRunnable and a null second argument.
 */
package com.torrovex.launcher;

import style.ActivityStyleHelper;

final class ActivityStyleTask implements Runnable {
    public final void run() {
        ActivityStyleHelper.execute(new NoOpRunnable(), null);
    }

    public ActivityStyleTask() {}
}
