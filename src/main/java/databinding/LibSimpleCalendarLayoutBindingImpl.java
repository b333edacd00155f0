/*
 * Concrete binding for lib_simple_calendar_layout. It fills the 21 view fields from the array that
 * ViewDataBinding.mapBindings collects by view id, tags the root with this binding, and tracks
 * pending work in mDirtyFlags. The layout has no bound expressions, so a rebind only clears the
 * flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

public final class LibSimpleCalendarLayoutBindingImpl extends LibSimpleCalendarLayoutBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slots run from 1 to 21, and slot 0 is
     * left for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set, so hasPendingBindings reports work before the constructor's
     * invalidateAll sets the flags to 1.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.week_day_1, 1);
        sViewsWithIds.put(R.id.week_day_2, 2);
        sViewsWithIds.put(R.id.week_day_3, 3);
        sViewsWithIds.put(R.id.week_day_4, 4);
        sViewsWithIds.put(R.id.week_day_5, 5);
        sViewsWithIds.put(R.id.week_day_6, 6);
        sViewsWithIds.put(R.id.week_day_7, 7);
        sViewsWithIds.put(R.id.week_1, 8);
        sViewsWithIds.put(R.id.week_2, 9);
        sViewsWithIds.put(R.id.week_3, 10);
        sViewsWithIds.put(R.id.week_4, 11);
        sViewsWithIds.put(R.id.week_5, 12);
        sViewsWithIds.put(R.id.week_6, 13);
        sViewsWithIds.put(R.id.week_7, 14);
        sViewsWithIds.put(R.id.week_1_select, 15);
        sViewsWithIds.put(R.id.week_2_select, 16);
        sViewsWithIds.put(R.id.week_3_select, 17);
        sViewsWithIds.put(R.id.week_4_select, 18);
        sViewsWithIds.put(R.id.week_5_select, 19);
        sViewsWithIds.put(R.id.week_6_select, 20);
        sViewsWithIds.put(R.id.week_7_select, 21);
    }

    public LibSimpleCalendarLayoutBindingImpl(View root) {
        // 22 slots cover the root at 0 plus the 21 mapped views. A view missing from the layout
        // leaves its slot null.
        this(root, ViewDataBinding.mapBindings(root, 22, null, sViewsWithIds));
    }

    /**
     * Slots 1 to 7 hold day names, 8 to 14 day numbers and 15 to 21 selection marks, matching the
     * id table above.
     */
    private LibSimpleCalendarLayoutBindingImpl(View root, Object[] bindings) {
        super(null, root,
                (TextView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (TextView) bindings[9],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[12],
                (TextView) bindings[13],
                (TextView) bindings[14],
                (View) bindings[15],
                (View) bindings[16],
                (View) bindings[17],
                (View) bindings[18],
                (View) bindings[19],
                (View) bindings[20],
                (View) bindings[21]);
        // Tags the root so that data binding can find this binding again from the root view.
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, which runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so clearing the flags is the whole rebind,
            // after which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
