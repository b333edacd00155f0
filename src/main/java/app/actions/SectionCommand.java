package app.actions;

import java.util.function.Consumer;

import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.SectionController;

/**
 * Kind 2: the picker was opened from settings with fragment arguments; sections show themselves
 * from the start (surfaces reset, option sections shown).
 */
public final class SectionCommand implements Consumer<Object> {
    public final int kind;

    public SectionCommand(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object section) {
        if (section instanceof SectionController) {
            ((SectionController) section).onReset();
        } else if (section instanceof PickerSection) {
            ((PickerSection) section).onSectionShown();
        }
    }
}
