/*
 * Describes one downloadable wallpaper and works out its on-device paths from the static storage
 * root when it is constructed. Every item gets a thumbnail path under thumb/<type>, a zip path and
 * an unpacked folder under the live wallpaper folder. Some types also get a background path, and
 * one type also gets a mask path. The URLs and the view count stay null or zero here and must be
 * assigned after construction.
 */
package download;

import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;

import format.MessageFormat;

public final class WallpaperItem2 {
    public final String name;
    public final String type;
    public final String thumbnailPath;
    public final String zipPath;
    public final String wallpaperDir;
    public String previewUrl;
    public String downloadUrl;
    /**
     * Set only for type_water_ripple_wallpaper; it stays null for every other type.
     */
    public String maskPath;
    public String videoUrl;
    public int viewCount;
    /**
     * Stays null for types the switch does not list, such as space or gradient.
     */
    public String backgroundPath;


    /**
     * type must be non-null, because a switch on a null String throws. For type "particle" and
     * name "snow", thumbnailPath ends in thumb/particle/snow.png, zipPath ends in
     * LiveWallpaper/snow.zip and wallpaperDir ends in LiveWallpaper/snow.
     */
    public WallpaperItem2(String type, String name) {
        this.name = name;
        this.type = type;
        this.thumbnailPath =
                KKStoreTabHostActivity.storagePath
                        + File.separator
                        + ".ThemePlay/wallpaper/thumb"
                        + File.separator
                        + type
                        + File.separator
                        + name
                        + ".png";

        this.zipPath =KKStoreTabHostActivity.storagePath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + name + ".zip";

        // Same path as zipPath without the .zip suffix, so it names the folder beside the
        // downloaded zip.
        this.wallpaperDir = KKStoreTabHostActivity.storagePath + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + name;

        // Clock backgrounds are absolute paths; the others are relative to the storage root
        switch (type) {
            case "hypnotic_clock":
            case "bezier_clock":
                this.backgroundPath = MessageFormat.appendAll(new StringBuilder(KKStoreTabHostActivity.storagePath+File.separator+".ThemePlay/wallpaper/LiveWallpaper"+File.separator),
                        name,
                        File.separator,
                        "background.jpg");
                break;
            case "xperiaz01":
            case "xperiaz02":
            case "xperiaz03":
            case "particle":
                // Built with MessageFormat.join from the bare relative folder, unlike the clock
                // case, which appends to a StringBuilder that already holds the storage root.
                this.backgroundPath = MessageFormat.join(".ThemePlay/wallpaper/LiveWallpaper",
                        File.separator,
                        name,
                        File.separator,
                        "background.jpg");
                break;
            // Water ripple items use a PNG background and also get a mask path; both are relative
            // and sit in the same per-name folder.
            case "type_water_ripple_wallpaper":
                this.backgroundPath = MessageFormat.join(".ThemePlay/wallpaper/LiveWallpaper",
                        File.separator,
                        name,
                        File.separator,
                        "background.png");
                this.maskPath = MessageFormat.join(".ThemePlay/wallpaper/LiveWallpaper",
                        File.separator,
                        name,
                        File.separator,
                        "mask.png");
                break;
            default:
                break;
        }
    }
}
