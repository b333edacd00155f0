package com.liveeffectlib.wallpaper;

/**
 * A live wallpaper of the wallpaper lists: its files (path, paths, preview images), author, size,
 * how it is rendered (slices, mode, pixel size), its colours and flags.
 */
public class WallpaperItem {
    public String path;
    public String name;
    public String author;
    public boolean online;
    public String preview;
    public String[] previewPaths;
    public String[] paths;
    public String icon;
    public long fileSize;
    public int horizontalSlice;
    public int verticalSlice;
    public int renderingMode;
    public int pixelSizeX;
    public String iconColor;
    public String backgroundColor;
    public String fontColor;
    public long key;
    public boolean isDuo;
    public long coreTime;
    public boolean isFucker;
}
