package app.wallpaper.picker;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.wallpaper.picker.SectionView;
import com.welrovan.oreo.R;

import java.util.function.Predicate;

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

    /**
     * The chip sections' view: the title, then one chip per name (tagged with it, selected as the
     * predicate says, tapped through the listener) in R.id.option_chip_list.
     */
    static SectionView chipSection(Context context, int title, String[] names, Predicate<Object> selected, View.OnClickListener listener) {
        SectionView view = (SectionView) LayoutInflater.from(context).inflate(R.layout.option_chip_section_view, null);
        ((TextView) view.findViewById(R.id.section_title)).setText(title);
        LinearLayout chipContainer = view.findViewById(R.id.option_chip_list);
        for (String name : names) {
            TextView chip = new TextView(context);
            chip.setText(name);
            chip.setTag(name);
            chip.setPadding(24, 16, 24, 16);
            chip.setSelected(selected.test(name));
            chip.setOnClickListener(listener);
            chipContainer.addView(chip);
        }
        return view;
    }
}
