package themedata;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One theme of the store (online, downloaded, installed package or icon pack), handed between
 * screens as the Serializable "theme_data" extra.
 */
public class ThemeItem implements Serializable, Cloneable {
    private static final long serialVersionUID = 1L;

    public String name;
    public String title;
    public String themeName;
    public String packageName;
    public String appName;
    public String key;
    public String themeId;
    public String guideKey;
    public int position;

    public String downloadUrl;
    public String downloadPath;
    public double sizeMb;
    public boolean isFileTheme;
    public boolean isInstalled;
    public boolean isApplied;
    public boolean applied;
    public boolean selected;
    public boolean isPrime;
    public boolean primeOnly;

    public int likeNum;
    public int likeCount;
    public int onlineLikeNum;
    public int localLikeNum;
    public boolean isLike;
    public boolean isLiked;
    public boolean liked;

    public String previewUrl;
    public ArrayList<String> previewUrls = new ArrayList<>();
    public ArrayList<String> tallPreviewUrls = new ArrayList<>();
    public ArrayList<String> defaultPreviewUrls = new ArrayList<>();
    public ArrayList<String> previews = new ArrayList<>();
    public String previewPath;
    public boolean skipLocalPreview;
    public float ratio;
    public String imagePath;
    public String wallpaperPath;
    public int wallpaperResId;

    /** A copy under its folder name (packageName, key, appName), as the Mine page lists a downloaded theme. */
    public ThemeItem asMineItem() {
        try {
            ThemeItem item = (ThemeItem) clone();
            item.packageName = item.key = item.appName = name;
            return item;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Drops the preview lists once a list no longer shows this item. */
    public void release() {
        previewUrls.clear();
        tallPreviewUrls.clear();
        defaultPreviewUrls.clear();
        previews.clear();
    }

    public void recycle() {
        release();
    }
}
