package com.android.wallpaper.util;

import java.util.ArrayList;
import java.util.List;

/** A group (tab) of the icon colour pack list: its name and its packs. */
public class IconAdapterTagLite {
    public String name;
    public ArrayList<IconColorOptionBeanLite> color_options = new ArrayList<>();

    public String getName() {
        return name;
    }

    public List<IconColorOptionBeanLite> getColorOptions() {
        return color_options;
    }
}
