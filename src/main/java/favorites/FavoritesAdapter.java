package favorites;

import android.content.Context;

import java.util.ArrayList;

import apps.AppIconEntry;

/**
 * The favorites grid's model, shown by ItemAdapter's default type: the slots, the placeholder
 * padding and per-position tints, and loaded icons (entries) matched to slots by key.
 */
public final class FavoritesAdapter {
    /** Placeholders show favorite_app_empty instead of the tinted favorite_app_add. */
    public static boolean useEmptyIcon;

    public final Context context;
    public final ArrayList<FavoriteItem> items = new ArrayList<>();
    public AppIconEntry[] entries;
    public int padding;
    public int[] colors;

    public FavoritesAdapter(Context context) {
        this.context = context;
    }
}
