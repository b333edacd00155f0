package iconpack.widget;

import android.widget.ImageView;

/** Holds the image view that shows a picked wallpaper over the home-screen preview. */
public class PreviewHolder {
    public ImageView preview;
}
