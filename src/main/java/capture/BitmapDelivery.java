package capture;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import app.image.BitmapCallback;

/** Hands a bitmap made on a worker thread to its callback on the main thread. */
public final class BitmapDelivery {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private BitmapDelivery() {
    }

    public static void deliver(BitmapCallback callback, Bitmap bitmap) {
        MAIN.post(() -> callback.onBitmap(bitmap));
    }
}
