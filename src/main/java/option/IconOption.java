package option;

import android.view.View;

import app.callbacks.ShapeSaver;

/** One choice shown as a tile in a picker section. */
public interface IconOption {
    String getTitle();

    /** Draws this option's preview into the tile view. */
    void bindThumbnailTile(View view);

    int getLayoutResId();

    /** Whether the manager currently has this option applied. */
    boolean isActive(ShapeSaver manager);
}
