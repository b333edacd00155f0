package app.iconstroke;

import android.content.Context;

import app.iconsettings.StoreHelper;

/**
 * Writes the icon stroke choice (JSON of IconStrokeOption) to the launcher's customization
 * settings: "icon_stroke_name_preview" while previewing, "icon_stroke_name" when applied.
 */
public final class IconStrokeManager {
    private static IconStrokeManager instance;

    public final StoreHelper provider;
    public boolean preview;

    public IconStrokeManager(StoreHelper provider) {
        this.provider = provider;
    }

    public static synchronized IconStrokeManager getInstance(Context context) {
        if (instance == null) {
            instance = new IconStrokeManager(new StoreHelper(context.getApplicationContext(), 0));
        }
        return instance;
    }
}
