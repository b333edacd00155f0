package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

import wallpaper.PageData;

/** A picker section of option pages. */
public interface PickerSection extends PageData {
    SectionView createView(Context context);

    /** Sections that keep no state of their own leave these three as they are. */
    default void onSectionShown() {
    }

    default void onSectionHidden() {
    }

    default void onSaveInstanceState(Bundle bundle) {
    }

    void release();
}
