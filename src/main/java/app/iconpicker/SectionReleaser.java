/*
 * Releases a section through whichever of three section types it is, tested in a fixed order.
 * Objects of any other type are ignored.
 */
package app.iconpicker;

import java.util.function.Consumer;

import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.SectionPresenter;

/** Releases one picker section (its views, observers and receivers). */
public final class SectionReleaser implements Consumer<Object> {
    @Override
    public void accept(Object section) {
        // The first matching type wins, so an object of more than one of these types is released
        // just once.
        if (section instanceof SectionController) {
            ((SectionController) section).release();
        } else if (section instanceof SectionPresenter) {
            ((SectionPresenter) section).release();
        } else if (section instanceof PickerSection) {
            ((PickerSection) section).release();
        }
    }
}
