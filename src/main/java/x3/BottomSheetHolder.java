package x3;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.iconback.IconBackOption;

/** The icon-back sheet's sliders edit backOption; refresh redraws the list that shows it. */
public class BottomSheetHolder {
    public IconBackOption backOption;
    public RecyclerView.Adapter adapter;

    public static void refresh(BottomSheetHolder holder) {
        if (holder.adapter != null) {
            holder.adapter.notifyDataSetChanged();
        }
    }
}
