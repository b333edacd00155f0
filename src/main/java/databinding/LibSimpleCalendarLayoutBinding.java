/*
 * Abstract data-binding base for lib_simple_calendar_layout, giving typed access to 21 views. It
 * holds seven day-name TextViews, seven day-number TextViews and seven selection Views, each
 * numbered 1 to 7 by position in the week. inflate creates a binding through DataBindingUtil, and
 * getRoot narrows the root to ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Binding of lib_simple_calendar_layout: a week of day names, day numbers and selection marks. */
public abstract class LibSimpleCalendarLayoutBinding extends ViewDataBinding {
    /**
     * weekDay1 to weekDay7 are the day-name labels, in the same order as week1 to week7 below.
     */
    public final TextView weekDay1;
    public final TextView weekDay2;
    public final TextView weekDay3;
    public final TextView weekDay4;
    public final TextView weekDay5;
    public final TextView weekDay6;
    public final TextView weekDay7;
    /**
     * week1 to week7 are the day-number labels; the view with the same number in each group
     * belongs to the same day.
     */
    public final TextView week1;
    public final TextView week2;
    public final TextView week3;
    public final TextView week4;
    public final TextView week5;
    public final TextView week6;
    public final TextView week7;
    /**
     * weekNSelect is the selection mark shown for day N.
     */
    public final View week1Select;
    public final View week2Select;
    public final View week3Select;
    public final View week4Select;
    public final View week5Select;
    public final View week6Select;
    public final View week7Select;

    protected LibSimpleCalendarLayoutBinding(Object bindingComponent, View root, TextView weekDay1, TextView weekDay2, TextView weekDay3, TextView weekDay4, TextView weekDay5, TextView weekDay6, TextView weekDay7, TextView week1, TextView week2, TextView week3, TextView week4, TextView week5, TextView week6, TextView week7, View week1Select, View week2Select, View week3Select, View week4Select, View week5Select, View week6Select, View week7Select) {
        // localFieldCount is 0 because this layout observes no fields.
        super(bindingComponent, root, 0);
        this.weekDay1 = weekDay1;
        this.weekDay2 = weekDay2;
        this.weekDay3 = weekDay3;
        this.weekDay4 = weekDay4;
        this.weekDay5 = weekDay5;
        this.weekDay6 = weekDay6;
        this.weekDay7 = weekDay7;
        this.week1 = week1;
        this.week2 = week2;
        this.week3 = week3;
        this.week4 = week4;
        this.week5 = week5;
        this.week6 = week6;
        this.week7 = week7;
        this.week1Select = week1Select;
        this.week2Select = week2Select;
        this.week3Select = week3Select;
        this.week4Select = week4Select;
        this.week5Select = week5Select;
        this.week6Select = week6Select;
        this.week7Select = week7Select;
    }

    /**
     * The layout's root is a ConstraintLayout; a different root type would make this cast throw
     * ClassCastException.
     */
    @Override
    public ConstraintLayout getRoot() {
        return (ConstraintLayout) super.getRoot();
    }

    /**
     * attachToParent follows the LayoutInflater rule: when true, the inflated root is added to
     * parent.
     */
    public static LibSimpleCalendarLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.lib_simple_calendar_layout, parent, attachToParent);
    }
}
