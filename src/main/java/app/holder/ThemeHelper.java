package app.holder;

/**
 * Shared task holder; kind selects the work and the types of its two arguments. No kind is
 * written yet: each part that constructs one adds its case (PrefsRequest only names the type).
 */
public final class ThemeHelper implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ThemeHelper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    private static ThemeHelper instance;

    /** The shared instance that answers the screen-shape questions below (kind -1, no task). */
    public static synchronized ThemeHelper getInstance() {
        if (instance == null) {
            instance = new ThemeHelper(-1, null, null);
        }
        return instance;
    }

    /** Screen height divided by screen width (real size, portrait), e.g. 2340 / 1080 = 2.17. */
    public float getRatio(android.content.Context context) {
        android.util.DisplayMetrics metrics = new android.util.DisplayMetrics();
        android.view.WindowManager windowManager = (android.view.WindowManager) context.getSystemService(android.content.Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        int width = Math.min(metrics.widthPixels, metrics.heightPixels);
        int height = Math.max(metrics.widthPixels, metrics.heightPixels);
        return width == 0 ? 0f : (float) height / width;
    }

    /** Whether a wallpaper palette is light: its dominant colour's luminance is above one half. */
    public boolean isLight(androidx.palette.graphics.Palette palette) {
        androidx.palette.graphics.Palette.Swatch swatch = palette.getDominantSwatch();
        return swatch != null && androidx.core.graphics.ColorUtils.calculateLuminance(swatch.getRgb()) > 0.5;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                return;
        }
    }
}
