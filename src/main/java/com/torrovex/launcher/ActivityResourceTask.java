/*
 * Runnable that passes its observer's launcher activity, that activity's Resources and the stored
 * option to NetworkUtils.applyWallpaper.
 */
package com.torrovex.launcher;

import androidx.appcompat.app.AppCompatActivity;

import network.NetworkUtils;

public final class ActivityResourceTask implements Runnable {
    public final AppliedThemeObserver owner;
    public final int option;

    public ActivityResourceTask(AppliedThemeObserver observer, int option) {
        this.owner = observer;
        this.option = option;
    }

    @Override
    public final void run() {
        // The activity is read from the observer when the task runs, not when it is built.
        AppCompatActivity activity = owner.launcher;
        NetworkUtils.applyWallpaper(activity, activity.getResources(), option);
    }
}
