package app.drawable.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import cache.CachedResource;
import cache.Preparable;

import gif.GifAnimationDrawable;

import util.ThemeUtils;

public abstract class DrawableResource implements CachedResource, Preparable {
  public final Drawable drawable;

  public DrawableResource(Drawable drawable) {
    ThemeUtils.checkNotNull(drawable, "Argument must not be null");
    this.drawable = drawable;
  }

  @Override
  public final Object get() {
    // A drawable built from the constant state gives each caller its own bounds and alpha. Without
    // a constant state, every caller shares this instance.
    Drawable drawable = this.drawable;
    Drawable.ConstantState constantState = drawable.getConstantState();
    if (constantState != null) {
      return constantState.newDrawable();
    } else {
      return drawable;
    }
  }

  @Override
  public void initialize() {
    // prepareToDraw lets the bitmap be readied before its first draw.
    if (this.drawable instanceof BitmapDrawable) {
      Bitmap bitmap = ((BitmapDrawable) this.drawable).getBitmap();
      bitmap.prepareToDraw();
    } else {
      Drawable drawable = this.drawable;
      if (drawable instanceof GifAnimationDrawable) {
        Bitmap firstFrame = ((GifAnimationDrawable) drawable).state.frameLoader.firstFrame;
        firstFrame.prepareToDraw();
      }
    }
  }
}
