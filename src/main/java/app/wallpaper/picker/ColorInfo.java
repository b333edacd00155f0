package app.wallpaper.picker;

/** Colours for the wallpaper preview: the wallpaper's colours (if known) and the placeholder colour. */
public final class ColorInfo {
    public final Object wallpaperColors;
    public final Integer placeholderColor;

    public ColorInfo(Object wallpaperColors, Integer placeholderColor) {
        this.wallpaperColors = wallpaperColors;
        this.placeholderColor = placeholderColor;
    }
}
