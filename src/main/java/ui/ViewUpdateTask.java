package ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Posted to a view to change it on its UI thread; kind picks the change.
 * Kind 2 (Request.setLocalPreview): shows a loaded preview the way Request.setPreview clears it: an
 * ImageView's image, a TextView's top compound drawable, any other view's background.
 */
public final class ViewUpdateTask implements Runnable {
    private final int kind;
    private final View view;
    private final Drawable drawable;

    public ViewUpdateTask(int kind, View view, Drawable drawable) {
        this.kind = kind;
        this.view = view;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable(drawable);
                } else if (view instanceof TextView) {
                    TextView text = (TextView) view;
                    Drawable[] drawables = text.getCompoundDrawables();
                    if (drawable != null) {
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                    }
                    text.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
                } else {
                    view.setBackground(drawable);
                }
        }
    }
}
