/*
 * Each instance is a per-section callback. Kind is stored but never read, so every instance saves
 * into the one bundle it was given.
 */
package app.actions;

import android.os.Bundle;

import java.util.function.Consumer;

import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.SectionPresenter;

/** Kind 2: each picker section saves its state into the bundle. */
public final class SectionStateSaver implements Consumer<Object> {
    public final Bundle bundle;
    public final int kind;

    public SectionStateSaver(Bundle bundle, int kind) {
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public void accept(Object section) {
        // The checks run in this order, so a section that is also a PickerSection saves only
        // through the first matching type. Sections of any other type are skipped.
        if (section instanceof SectionController) {
            ((SectionController) section).onSaveInstanceState(bundle);
        } else if (section instanceof SectionPresenter) {
            ((SectionPresenter) section).onSaveInstanceState(bundle);
        } else if (section instanceof PickerSection) {
            ((PickerSection) section).onSaveInstanceState(bundle);
        }
    }
}
