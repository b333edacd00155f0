/*
 * Stand-in for the ironSource ad SDK's thread helper, under the member name the app calls: runs the
 * task on the caller's thread, then releases whoever waits on the latch.
 */
package com.ironsource.environment.thread;

import java.util.concurrent.CountDownLatch;

public final class IronSourceThreadManager {
    public static void b(final Runnable task, final CountDownLatch latch) {
        if (task != null) {
            task.run();
        }
        if (latch != null) {
            latch.countDown();
        }
    }
}
