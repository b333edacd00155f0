/*
 * Gives a FlowLayout single-choice tag selection. A click on the child at index selects it and
 * deselects every other child, while a click on the already-selected child clears the choice. The
 * outcome is left in the layout's selectedIndex and unselected fields for FilterConfirmListener to
 * read.
 */
package app.dispatch2;

import android.view.View;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.util.FlowLayout;

public final class FlowItemClickListener implements View.OnClickListener {
    
    public final FlowLayout layout;
    public final int index;
    
    public FlowItemClickListener(FlowLayout layout, int index) {
        this.layout = layout;
        this.index = index;
    }
    
    @Override
    public void onClick(View v) {
        FlowLayout flowLayout = this.layout;
        int idx = this.index;
        //设置选中ViewID
        flowLayout.selectedIndex = String.valueOf(idx);

        // Every child is cast to TextView, so the layout must hold only tag text views.
        for (int i = 0; i < flowLayout.getChildCount(); i++) {
            TextView textTag = (TextView) flowLayout.getChildAt(i);
            if (i == idx) {

                // A second tap on the selected tag turns it off. selectedIndex becomes null and
                // unselected is set, so confirm clears that group instead of keeping its old
                // value.
                if (textTag.isSelected()) {
                    flowLayout.selectedIndex = null;
                    flowLayout.unselected= true;
                    textTag.setSelected(false);
                    textTag.setTextColor(flowLayout.getResources().getColor(R.color.theme_text_color));
                } else {
                    flowLayout.unselected= false;
                    textTag.setSelected(true);
                    textTag.setTextColor(flowLayout.getResources().getColor(R.color.new_theme_primary_color));
                }
            } else {
                textTag.setSelected(false);
                textTag.setTextColor(flowLayout.getResources().getColor(R.color.theme_text_color));
            }
        }
    }
}
