package app.iconmask;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.mask.IconMaskOption;

import java.util.ArrayList;

/** The mask options a scale slider edits; refresh redraws the list that shows them. */
public class MaskOptionController {
    public final ArrayList<IconMaskOption> options = new ArrayList<>();
    public RecyclerView.Adapter adapter;

    public static void refresh(MaskOptionController controller) {
        if (controller.adapter != null) {
            controller.adapter.notifyDataSetChanged();
        }
    }
}
