package app.image;

import android.graphics.Bitmap;

/** Receives a bitmap once it is ready (a crop, a capture or a decoded image). */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
