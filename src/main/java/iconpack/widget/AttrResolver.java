package iconpack.widget;

import android.content.Context;
import android.content.res.TypedArray;

/** Reads a colour attribute of the context's theme (0 when the theme has none). */
public final class AttrResolver {
    private AttrResolver() {
    }

    public static int resolveColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
