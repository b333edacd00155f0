package app.sheet;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;

import java.util.ArrayList;

/** State of the icon-back bottom sheet: its options, the selected one and the list's adapter. */
public class BottomSheetHolder {
    public final ArrayList<IconBackOption> options = new ArrayList<>();
    public IconBackOption selectedOption;
    public RecyclerView.Adapter adapter;
}
