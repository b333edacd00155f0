package com.welrovan.auto.wallpaper.room;

import android.content.ComponentName;

/** A row of sources: one wallpaper source service the user can pick, and whether it is the chosen one. */
public class Source {
    public long id;
    public ComponentName componentName;
    public String label;
    public int color;
    public boolean selected;
    public ComponentName settingsActivity;
    public ComponentName setupActivity;

    public Source(ComponentName componentName) {
        this.componentName = componentName;
    }
}
