/*
 * Gives the header at position 0 four grid spans and every other position one span, matching
 * EditInfoAdapter's layout of one header followed by template cells.
 */
package app.iconedit;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrovan.editlib.EditInfoActivity;

public final class EditInfoSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final EditInfoActivity activity;
    
    public EditInfoSpanLookup(EditInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final int getSpanSize(int position) {
        this.activity.layoutManager.getClass();
        if (position == 0) {
            return 4;
        }
        return 1;
    }
}
