/*
 * Concrete text clock binding whose only state is a dirty flag. invalidateAll sets the flag,
 * executeBindings clears it and hasPendingBindings checks it, each under a lock on the binding.
 */
package app.clockwidget;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.oreo.R;

public final class TextClockBindingImpl extends TextClockBinding {
  // Maps layout view ids to their slots in the bindings array
  public static final SparseIntArray sViewsWithIds;

  public long dirtyFlags;

  static {
    // The one id is mapped to slot 1, but the constructor never reads this map.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.text_clock_bg, 1);
  }

  public TextClockBindingImpl(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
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
