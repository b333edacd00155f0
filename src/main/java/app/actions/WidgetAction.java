/*
 * Only kind 19 does work in run(): it puts one of the widget's background bitmaps, chosen at
 * random, on the image view. Any other kind leaves the view as it is.
 */
package app.actions;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import java.util.ArrayList;
import java.util.Random;

/** Widget update posted to the main thread; kind 19 shows a random downloaded background. */
public final class WidgetAction implements Runnable {
    public final int kind;
    public final ComposeWidgetView view;
    public final ImageView imageView;

    public WidgetAction(int kind, ComposeWidgetView view, ImageView imageView) {
        this.kind = kind;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 19: {
                // Same rule as ComposeWidgetView.onWindowVisibilityChanged: a ShapeableImageView
                // gets the bitmap as its background, other ImageViews as their image.
                ArrayList<Bitmap> bitmaps = this.view.getBackgroundBitmaps();
                // An empty list gives null instead of calling nextInt(0), which would throw. With
                // three bitmaps, for example, the index is 0, 1 or 2.
                Bitmap bitmap = bitmaps.isEmpty() ? null : bitmaps.get(new Random().nextInt(bitmaps.size()));
                // This also catches a null entry in the list, leaving the current image in place.
                if (bitmap == null) {
                    return;
                }
                if (this.imageView instanceof ShapeableImageView) {
                    // Building the BitmapDrawable with the view's resources makes its density
                    // match the view's display.
                    this.imageView.setBackground(new BitmapDrawable(this.imageView.getResources(), bitmap));
                } else {
                    this.imageView.setImageBitmap(bitmap);
                }
                break;
            }
            default:
                break;
        }
    }
}
