package com.torrovex.launcher;

import androidx.appcompat.app.AppCompatActivity;

import network.NetworkUtils;

public final class ActivityResourceTask implements Runnable {
    public final Launcher$49 owner;
    public final int option;

    public ActivityResourceTask(Launcher$49 launcher49, int option) {
        this.owner = launcher49;
        this.option = option;
    }

    /**
     * Runs against the owner's activity. The option is passed unchanged to NetworkUtils.apply.
     */
    @Override
    public final void run() {
        AppCompatActivity activity = owner.launcher;
        NetworkUtils.applyWallpaper(activity, activity.getResources(), option);
    }
}
