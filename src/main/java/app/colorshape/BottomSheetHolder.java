/*
 * Builds the colour-shape chip section and turns chip taps into a preview of the launcher setting.
 * createView refills options from the string array and builds chips whose selected state is read
 * from selectedOptions. onClick toggles the tapped chip's tag in selectedOptions and writes the
 * whole selection through ColorShapeManager in preview mode. On success it posts TRUE to the
 * wallpaper view model's live data. release drops the chip container reference.
 */
package app.colorshape;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.Collections;

import app.callbacks.RequestManagerFactory;
import app.wallpaper.picker.InternalWallpaperViewModel;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.WallpaperViewModel;

/**
 * Icon background colour-shape section of the style picker: the shapes of
 * R.array.color_shape_names as chips (displayRows rows); a tap toggles one and previews the choice.
 */
public final class BottomSheetHolder implements PickerSection, View.OnClickListener {
    public ArrayList options;
    public ArrayList selectedOptions;
    public int displayRows;
    public ColorShapeManager manager;
    public FragmentActivity activity;
    public Context appContext;
    public WallpaperViewModel wallpaperViewModel;
    public InternalWallpaperViewModel internalViewModel;
    public LifecycleOwner lifecycleOwner;
    /** Listener of chip taps, when it is a click listener; else the section handles them. */
    public Object itemListener;
    public LinearLayout chipContainer;

    @Override
    public SectionView createView(Context context) {
        String[] names = context.getResources().getStringArray(R.array.color_shape_names);
        // Clearing first keeps options from collecting duplicates when the view is created again.
        options.clear();
        Collections.addAll(options, names);
        // itemListener replaces the section's own toggle only when it is a click listener. Null or
        // any other value leaves taps to onClick below.
        View.OnClickListener listener = itemListener instanceof View.OnClickListener ? (View.OnClickListener) itemListener : this;
        SectionView view = PickerSection.chipSection(context, R.string.color_shape_section_title, names, selectedOptions::contains, listener);
        chipContainer = view.findViewById(R.id.option_chip_list);
        return view;
    }

    @Override
    public void onClick(View view) {
        Object option = view.getTag();
        if (selectedOptions.contains(option)) {
            selectedOptions.remove(option);
        } else {
            selectedOptions.add(option);
        }
        view.setSelected(selectedOptions.contains(option));
        // The flag is set on the manager before every apply, so taps from this section write the
        // preview key.
        manager.preview = true;
        manager.apply(selectedOptions, new RequestManagerFactory() {
            @Override
            public void onSuccess() {
                // Posting through the view runs setValue on the main thread. A failed write is
                // ignored and leaves the preview unchanged.
                view.post(() -> wallpaperViewModel.getLiveData().setValue(Boolean.TRUE));
            }

            @Override
            public void onError(Throwable throwable) {
            }
        });
    }

    @Override
    public void release() {
        chipContainer = null;
    }
}
