/*
 * Base binding of the free-style text clock widget layout. It keeps no views in fields and
 * observes nothing, so the constructor passes a local field count of 0.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Binding of widget_sdk_clock_free_style_text_clock_layout: a time and date over a background. */
public abstract class WidgetSdkClockFreeStyleTextClockLayoutBinding extends ViewDataBinding {

    protected WidgetSdkClockFreeStyleTextClockLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * Inflates through DataBindingUtil, which returns the binding class registered for this layout
     * id; attachToParent decides whether the root is added to parent.
     */
    public static WidgetSdkClockFreeStyleTextClockLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.widget_sdk_clock_free_style_text_clock_layout, parent, attachToParent);
    }
}
