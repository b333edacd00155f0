/*
 * Wraps a Drawable as a Glide resource. get() gives each caller a fresh Drawable from the constant
 * state when there is one. initialize() calls prepareToDraw on the bitmap of a BitmapDrawable or
 * on the first frame of a GifDrawable, and does nothing for other types.
 */
package app.drawable.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import util.ThemeUtils;

public abstract class DrawableResource implements Resource, Initializable {
  public final Drawable drawable;

  public DrawableResource(Drawable drawable) {
    ThemeUtils.checkNotNull(drawable, "Argument must not be null");
    this.drawable = drawable;
  }

  @Override
  public final Object get() {
    Drawable drawable = this.drawable;
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState != null) {
      return constantState.newDrawable();
    } else {
      // Without a constant state, every caller shares this one instance.
      return drawable;
    }
  }

  @Override
  public void initialize() {
    if (this.drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) this.drawable).getBitmap();
      bitmap.prepareToDraw();
    } else {
      Drawable drawable = this.drawable;
      if (drawable instanceof GifDrawable) {
        Bitmap firstFrame = ((GifDrawable) drawable).getFirstFrame();
        firstFrame.prepareToDraw();
      }
    }
  }
}
