/*
 * Builds the mask section's view. It reloads the option names from the string array, then asks the
 * chip-section helper for one chip per name, each marked selected when the selection contains it
 * and each tapped through itemListener. No constructor sets the fields, so options,
 * selectedOptions and itemListener must be assigned before createView. itemListener reads the
 * selection and manager back from this holder.
 */
package app.iconmask;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.Collections;

import app.wallpaper.picker.InternalWallpaperViewModel;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.WallpaperViewModel;

/**
 * Icon mask section of the style picker: the masks of R.array.icon_mask_names as chips; a tap
 * (itemListener) toggles one and previews the choice through the manager.
 */
public final class ListenerHolder implements PickerSection {
    /**
     * Raw lists. They hold the option names as Strings, and itemListener adds chip tags to
     * selectedOptions.
     */
    public ArrayList options;
    public ArrayList selectedOptions;
    public IconMaskManager manager;
    public FragmentActivity activity;
    public Context appContext;
    public WallpaperViewModel wallpaperViewModel;
    public InternalWallpaperViewModel internalViewModel;
    public LifecycleOwner lifecycleOwner;
    public ItemListHandler itemListener;
    public LinearLayout chipContainer;

    @Override
    public SectionView createView(Context context) {
        String[] names = context.getResources().getStringArray(R.array.icon_mask_names);
        // Clearing first keeps a repeated createView from duplicating the names.
        options.clear();
        Collections.addAll(options, names);
        // The method reference binds the current selectedOptions object. If that field later
        // points to another list, the chips' selected test still reads the old list.
        SectionView view = PickerSection.chipSection(context, R.string.icon_mask_section_title, names, selectedOptions::contains, itemListener);
        chipContainer = view.findViewById(R.id.option_chip_list);
        return view;
    }

    @Override
    public void release() {
        // Keeps the options and the selection, so a later createView shows the same chips as
        // selected.
        chipContainer = null;
    }
}
