package com.android.wallpaper.util;

import java.util.ArrayList;
import java.util.List;

/** The icon colour pack list (color_iconpack.json): its version and its groups. */
public class IconAdapterBeanV2 {
    public int version;
    public ArrayList<IconAdapterTagLite> tags = new ArrayList<>();

    public List<IconAdapterTagLite> getTags() {
        return tags;
    }

    public int getVersion() {
        return version;
    }
}
