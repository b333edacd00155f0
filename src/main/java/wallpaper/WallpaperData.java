package wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One wallpaper of the store's wallpaper config: its category, the "latest" flag, search tags, the
 * thumbnail url (url) and its local copy (path), the full image (imageUrl) and the preview.
 */
public class WallpaperData implements Serializable {
    public String name;
    /** Name of the cached file of this wallpaper; the same value as name. */
    public String wallpaperName;
    public String title;
    public String category;
    public boolean latest;
    public ArrayList<String> tags = new ArrayList<>();
    public String url;
    public String path;
    public String thumbnail;
    public String imageUrl;
    public String previewUrl;
    public String extra;
    public String tag;
    public int count;
    public boolean visible = true;
    public boolean selected;
}
