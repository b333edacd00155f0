package app.wallpaper.picker;

/** Colour details of a picked wallpaper, filled once its image is loaded. */
public final class SliceBuilders {
}
