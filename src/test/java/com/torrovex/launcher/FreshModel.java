package com.torrovex.launcher;

import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * What a new process has: no model left from an earlier test, and the loader thread idle; and the
 * launcher tests' lookup of an icon by its label.
 */
public final class FreshModel {
    public static void reset() throws InterruptedException {
        idleLoader();
        ReflectionHelpers.setStaticField(LauncherAppState.class, "INSTANCE", null);
        LauncherModel.sBgDataModel.clear();
    }

    /** Waits until the loader thread has run what was posted to it, then runs what it bound. */
    public static void idleLoader() throws InterruptedException {
        CountDownLatch idle = new CountDownLatch(1);
        LauncherModel.sWorker.post(idle::countDown);
        idle.await(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    public static BubbleTextView find(View view, String label) {
        // by its description: the label itself may be hidden by the settings (the dock's by default)
        if (view instanceof BubbleTextView && label.contentEquals(view.getContentDescription())) {
            return (BubbleTextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                BubbleTextView found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
