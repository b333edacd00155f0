package com.welrovan.oreo.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The program's start under Robolectric (the host): starts an activity, lets it settle and writes a PNG of its
 * window. usage: Screenshot [activity class, default: the HOME activity of the manifest] [png file]
 *   mvn -q test-compile exec:exec@run [-Dactivity=...] [-Dpng=target/screenshot.png]
 */
public final class Screenshot {
    public static void main(String[] args) {
        System.setProperty("shot.activity", args.length > 0 ? args[0] : "");
        System.setProperty("shot.file", args.length > 1 ? args[1] : "target/screenshot.png");
        Result result = new JUnitCore().run(ScreenshotRun.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.out.println(result.wasSuccessful() ? "wrote " + System.getProperty("shot.file") : "FAILED");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
