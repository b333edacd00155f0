package xperia;

/**
 * What an Xperia-style live wallpaper shows: the background picture (an absolute file path, empty
 * for none) and how many waves run down it ("5", "2", "3" for the Z01, Z02, Z03 services).
 */
public class XperiaWallpaperConfig {
    public final String backgroundPath;
    public final int waves;

    public XperiaWallpaperConfig(String backgroundPath, String waves) {
        this.backgroundPath = backgroundPath;
        int count;
        try {
            count = Integer.parseInt(waves);
        } catch (NumberFormatException e) {
            count = 1;
        }
        this.waves = Math.max(1, count);
    }
}
