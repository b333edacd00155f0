package adview;

import com.welrovan.oreo.R;

/** Styleable attribute sets of the ad views: GifView's (src raw resource, playOnce). */
public final class ColorPickSettings {
    public static final int[] gifViewAttrs = R.styleable.GifView;
}
