package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;

import com.android.wallpaper.picker.SectionView;

/** A picker section that follows the screen's resume and pause. */
public interface SectionPresenter {
    SectionView createSectionView(Context context);

    void onResume();

    void onPause();

    void onSaveInstanceState(Bundle bundle);

    void release();
}
