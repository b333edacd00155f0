/*
 * Concrete binding for the analog clock layout whose only own state is a dirty flag. invalidateAll
 * marks the flag and asks the framework for a rebind, executeBindings clears it without touching
 * any view, and hasPendingBindings reports whether it is still set. Every read and write of the
 * flag locks on the binding itself.
 */
package app.clockwidget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.oreo.R;

import androidx.databinding.DataBindingComponent;

public final class AnalogClockBindingImpl extends AnalogClockBinding {
  // Maps layout view ids to their slots in the bindings array
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at zero, so a new instance reports no pending bindings until invalidateAll is called.
   */
  public long dirtyFlags;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.analog_clock_dail, 1);
    sViewsWithIds.put(R.id.analog_clock, 2);
  }

  public AnalogClockBindingImpl(DataBindingComponent bindingComponent, View root,
      AnalogClock analogClockDial, AnalogClock analogClock, ConstraintLayout clockContainer) {
    super(bindingComponent, root, analogClockDial, analogClock, clockContainer);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0;
    }
  }
}
