package app.iconmask;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.oreo.R;

import java.util.ArrayList;

import app.wallpaper.picker.InternalWallpaperViewModel;
import app.wallpaper.picker.PickerSection;
import app.wallpaper.picker.WallpaperViewModel;

/**
 * Icon mask section of the style picker: the masks of R.array.icon_mask_names as chips; a tap
 * (itemListener) toggles one and previews the choice through the manager.
 */
public final class ListenerHolder implements PickerSection {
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
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.option_chip_section_view, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(R.string.icon_mask_section_title);
        chipContainer = view.findViewById(R.id.option_chip_list);
        options.clear();
        for (String name : context.getResources().getStringArray(R.array.icon_mask_names)) {
            options.add(name);
        }
        for (Object option : options) {
            TextView chip = new TextView(context);
            chip.setText((String) option);
            chip.setTag(option);
            chip.setPadding(24, 16, 24, 16);
            chip.setSelected(selectedOptions.contains(option));
            chip.setOnClickListener(itemListener);
            chipContainer.addView(chip);
        }
        return view;
    }

    @Override
    public void release() {
        chipContainer = null;
    }
}
