package com.torrovex.launcher;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.util.ReflectionHelpers;

/** What a new process has: no model left from an earlier test, and the loader thread idle. */
final class FreshModel {
    static void reset() throws InterruptedException {
        CountDownLatch idle = new CountDownLatch(1);
        LauncherModel.sWorker.post(idle::countDown);
        idle.await(10, TimeUnit.SECONDS);
        ReflectionHelpers.setStaticField(LauncherAppState.class, "INSTANCE", null);
        LauncherModel.sBgDataModel.clear();
    }
}
