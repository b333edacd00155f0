package com.android.wallpaper.util;

/** An entry of the icon colour pack list: the id of the pack's own JSON file. */
public class IconColorOptionBeanLite {
    public String id;

    public String getId() {
        return id;
    }
}
