package app.graphics;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;

import com.welrovan.oreo.R;

/**
 * Shown in a store cell while its picture loads or when it fails: a plain grey fill.
 */
public class PlaceholderDrawable extends ColorDrawable {
    public PlaceholderDrawable(Context context) {
        super(context.getResources().getColor(R.color.store_placeholder));
    }
}
