/*
 * A layer drawable that rotates its content around the centre of its bounds by `rotation` degrees.
 * While `crossfading`, it cross-fades two layers by the share of `rotationRange` already turned
 * and rotates the second layer back by that range. Otherwise it rotates and draws all layers
 * normally. The interpolator and helper fields are not read by draw.
 */
package app.ui2;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;

import n2.FabAnimatorHolder;

public final class RotatingLayerDrawable extends LayerDrawable {
    public AnticipateInterpolator anticipateInterpolator;

    public boolean crossfading;

    public float rotation;

    public float rotationRange;

    public FabAnimatorHolder transitionHelper;

    public OvershootInterpolator overshootInterpolator;

    public RotatingLayerDrawable(Drawable[] drawableArr) {
        super(drawableArr);
    }

    /**
     * Crossfading needs at least two layers, since layers 0 and 1 are fetched directly; the canvas
     * save and restore keep the rotations from leaking into later drawing.
     */
    @Override
    public final void draw(Canvas canvas) {
        int alpha;
        canvas.save();
        if (crossfading) {
            // Progress through the range becomes an alpha clamped to 0..255; for example, rotation
            // 45 over range 90 gives 0.5 × 255 = 127.5, which rounds to 128.
            alpha = Math.min(Math.max(0, Math.round((rotation / rotationRange) * 255.0f)), 255);
        } else {
            alpha = 0;
        }
        if (!crossfading) {
            canvas.rotate(rotation, (float) getBounds().centerX(), (float) getBounds().centerY());
            super.draw(canvas);
        } else {
            // fade the first layer out and the second, counter-rotated, layer in
            canvas.rotate(rotation, (float) getBounds().centerX(), (float) getBounds().centerY());
            getDrawable(0).setAlpha(255 - alpha);
            getDrawable(0).draw(canvas);
            // After this step, the second layer's net rotation is rotation minus rotationRange, so
            // it stands upright once rotation reaches the full range.
            canvas.rotate(-rotationRange, (float) getBounds().centerX(), (float) getBounds().centerY());
            getDrawable(1).setAlpha(alpha);
            getDrawable(1).draw(canvas);
        }
        canvas.restore();
    }
}
