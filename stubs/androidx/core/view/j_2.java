package androidx.core.view;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.net.Uri;

/**
 * Stand-in for an androidx.core API-28 outline under its shrunk name: f makes the image-decoder
 * source of a content uri.
 */
public final class j_2 {
    private j_2() {
    }

    public static Object f(Context context, Uri uri) {
        return ImageDecoder.createSource(context.getContentResolver(), uri);
    }
}
