/*
 * Builds the clock preview binding from an already inflated root view. The public constructor
 * collects the views into a three-slot array, and the private one casts each slot into place, tags
 * the root and marks everything dirty. The dirty flag then works as in the other bindings, and
 * nothing is actually bound.
 */
package app.clockwidget;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ClockPreviewBindingImpl extends ClockPreviewBinding {
  // Maps layout view ids to their slots in the bindings array
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts at -1 rather than 0, so hasPendingBindings is already true before the constructor body
   * reaches invalidateAll, which then sets it to 1.
   */
  public long dirtyFlags = -1;

  public final FrameLayout rootFrame;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv, 1);
    sViewsWithIds.put(R.id.selected, 2);
  }

  public ClockPreviewBindingImpl(View root) {
    // Slots 1 and 2 are found through the id map, and slot 0 is read below as the root frame. No
    // binding component is passed.
    this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
  }

  private ClockPreviewBindingImpl(View root, Object[] bindings) {
    super(null, root, (ShapeableImageView) bindings[1], (ImageView) bindings[2]);
    // The cast throws ClassCastException if slot 0 does not hold a FrameLayout.
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the root frame's tag before setRootTag associates this binding with root.
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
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
