/*
 * For each section, picks the view-creating call by type. It then stores the section in the
 * fragment field for its concrete class and records a WallpaperSectionView, before appending the
 * view to the container. Fields go by class, not by name: IconShapeModel to strokeSection,
 * IconPackSection to shadowSection, IconPickerPageHolder to iconPackSection and BottomSheetHolder
 * to shapeSection. A section whose view is null is neither recorded nor added.
 */
package app.iconpicker;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.SectionController;
import app.wallpaper.picker.SectionPresenter;

import com.android.wallpaper.picker.SectionView;

/**
 * Creates each section's view and adds it to the section container, in list order; the first
 * section shown makes the content frame visible.
 */
public final class SectionViewBinder implements Consumer<Object> {
    /**
     * The fragment whose section fields are filled as views are made.
     */
    public final IconCustomizationFragment fragment;
    /**
     * May be null. When set, it is shown once a section's view is added.
     */
    public final View contentFrame;
    public final View root;
    /**
     * Every section's view is created from this container's context and appended to it.
     */
    public final ViewGroup container;

    public SectionViewBinder(IconCustomizationFragment fragment, View contentFrame, View root, ViewGroup container) {
        this.fragment = fragment;
        this.contentFrame = contentFrame;
        this.root = root;
        this.container = container;
    }

    @Override
    public void accept(Object section) {
        SectionView view;
        // Controller is checked before presenter, so an object of both types is built as a
        // controller.
        if (section instanceof SectionController) {
            view = ((SectionController) section).createSectionView(container.getContext());
        } else if (section instanceof SectionPresenter) {
            view = ((SectionPresenter) section).createSectionView(container.getContext());
        } else {
            // Anything that is neither a controller nor a presenter is cast to PickerSection, so
            // any other type throws ClassCastException.
            view = ((PickerSection) section).createView(container.getContext());
        }
        // Returns before recording, so the fragment never refers to a section that has no view.
        if (view == null) {
            return;
        }
        // Only the first matching class is recorded. A later section of the same class overwrites
        // the earlier one.
        if (section instanceof app.wallpaper.picker.WallpaperPreviewController) {
            fragment.primarySection = (app.wallpaper.picker.WallpaperPreviewController) section;
        } else if (section instanceof app.wallpaper.picker.WallpaperRecommendSectionPresenter) {
            fragment.recommendSection = (app.wallpaper.picker.WallpaperRecommendSectionPresenter) section;
        } else if (section instanceof com.android.customization.model.color.ColorSectionController) {
            fragment.colorSection = (com.android.customization.model.color.ColorSectionController) section;
        } else if (section instanceof app.iconsettings.IconShapeModel) {
            fragment.strokeSection = (app.iconsettings.IconShapeModel) section;
        } else if (section instanceof app.iconpicker2.IconPackSection) {
            fragment.shadowSection = (app.iconpicker2.IconPackSection) section;
        } else if (section instanceof app.iconpicker2.IconPickerPageHolder) {
            fragment.iconPackSection = (app.iconpicker2.IconPickerPageHolder) section;
        } else if (section instanceof app.colorshape.BottomSheetHolder) {
            fragment.shapeSection = (app.colorshape.BottomSheetHolder) section;
        } else if (section instanceof app.iconmask.ListenerHolder) {
            fragment.maskSection = (app.iconmask.ListenerHolder) section;
        }
        // Checked independently of the chain above, on the view rather than the section.
        if (view instanceof com.android.wallpaper.picker.WallpaperSectionView) {
            fragment.sectionView = (com.android.wallpaper.picker.WallpaperSectionView) view;
        }
        // Appended at the end, so the screen order follows the order in which accept is called.
        container.addView(view);
        // Set on every added view. Repeating it after the first has no further effect.
        if (contentFrame != null) {
            contentFrame.setVisibility(View.VISIBLE);
        }
    }
}
