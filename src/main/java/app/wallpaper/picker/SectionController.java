/*
 * The contract for a section with preview surfaces: it builds its view, hides surfaces, resets,
 * saves state to a bundle and releases.
 */
package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/** A picker section that owns preview surfaces. */
public interface SectionController {
    SectionView createSectionView(Context context);

    void hideSurfaces();

    void onReset();

    void onSaveInstanceState(Bundle bundle);

    void release();
}
