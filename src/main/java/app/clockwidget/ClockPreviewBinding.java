/*
 * Abstract binding for a clock preview item that exposes its shaped image view and a selection
 * indicator image. It declares no observable fields and has no inflate method, so instances come
 * from the concrete subclass.
 */
package app.clockwidget;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ClockPreviewBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  public final ShapeableImageView iv;

  public final ImageView selected;

  static {
    DEFAULT_VALUE = 0;
  }

  public ClockPreviewBinding(DataBindingComponent bindingComponent, View root,
      final ShapeableImageView iv, final ImageView selected) {
    super(bindingComponent, root, 0);
    this.iv = iv;
    this.selected = selected;
  }
}
