package com.welrovan.sidebar;

import android.graphics.drawable.Drawable;

/** One installed app in the uninstaller list. */
public final class SidebarItem {
    public String packageName;
    public String label;
    /** Code size in bytes. */
    public long size;
    /** Data size in bytes. */
    public long dataSize;
    /** First install time, in ms. */
    public long installTime;
    public Drawable icon;
    public boolean checked;
    public int score;
}
