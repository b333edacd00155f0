/*
 * Holds typed references to the views of an analog clock layout so callers can reach them
 * directly. inflate builds that layout through DataBindingUtil and returns the binding it
 * produces, which carries these three views. The zero passed to the superclass means the binding
 * watches no observable fields.
 */
package app.clockwidget;

import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AnalogClockBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final AnalogClock analogClock;

  public final ConstraintLayout clockContainer;

  public final AnalogClock analogClockDial;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Arguments are stored as given, with no null checks. The dial comes before the clock here,
   * which is not the order the fields are declared in.
   */
  public AnalogClockBinding(DataBindingComponent bindingComponent, View root,
      final AnalogClock analogClockDial, final AnalogClock analogClock,
      final ConstraintLayout clockContainer) {
    super(bindingComponent, root, 0);
    this.analogClockDial = analogClockDial;
    this.analogClock = analogClock;
    this.clockContainer = clockContainer;
  }

  public static AnalogClockBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.welrovan.oreo.R.layout.widget_sdk_analog_clock_layout, parent, attachToParent);
  }
}
