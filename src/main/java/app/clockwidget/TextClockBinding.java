/*
 * Abstract binding for a text clock layout that exposes no view fields. Its constructor forwards
 * the component, root and local field count unchanged. inflate builds the layout through
 * DataBindingUtil and returns the resulting binding.
 */
package app.clockwidget;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextClockBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public TextClockBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public static TextClockBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.widget_sdk_text_clock_layout, parent, attachToParent);
  }
}
