package app.store;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import themedata.ThemeItem;

/**
 * Store-wide LiveData: config refreshes of the theme and wallpaper lists, downloaded and applied
 * themes, and {@link #changed}, which fires on any change to the installed/applied themes.
 */
public final class ThemeStoreData {
    /** Posted when a fetched theme config differs from the stored one. */
    public static final MutableLiveData<Object> themeListChanged = new MutableLiveData<>();
    public static final MutableLiveData<Object> themeUpdates = themeListChanged;
    /** Posted when a fetched wallpaper config differs from the stored one. */
    public static final MutableLiveData<Object> wallpaperListChanged = new MutableLiveData<>();
    public static final MutableLiveData<Object> wallpaperUpdates = wallpaperListChanged;
    /** Theme events (ThemeEvent.Downloaded, ...). */
    public static final MutableLiveData<Object> themeEvent = new MutableLiveData<>();
    public static final MutableLiveData<ThemeItem> downloadedTheme = new MutableLiveData<>();
    /** The theme applied last. */
    public static final MutableLiveData<ThemeItem> appliedTheme = new MutableLiveData<>();
    /** Any downloaded or applied theme. */
    public static final MediatorLiveData<Object> changed = new MediatorLiveData<>();

    static {
        changed.addSource(downloadedTheme, changed::setValue);
        changed.addSource(appliedTheme, changed::setValue);
    }

    private ThemeStoreData() {
    }

    public static void setAppliedTheme(ThemeItem item) {
        appliedTheme.postValue(item);
    }

    public static void postTheme(ThemeItem item) {
        appliedTheme.postValue(item);
    }

    public static void recordTheme(ThemeItem item) {
        appliedTheme.postValue(item);
    }
}
