package helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/**
 * Prepares an activity's window before or right after onCreate: system bar backgrounds drawn by
 * the window, transparent status bar, content allowed into a display cutout.
 */
public final class ActivityHelper {
    /** Window flag added by {@link #setup(Activity)}. */
    public static final int defaultFlag = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
    public static final int themeFlag = defaultFlag;
    /** Number of activities prepared so far. */
    public static int state;

    private ActivityHelper() {
    }

    public static void setup(Activity activity) {
        state++;
        Window window = activity.getWindow();
        window.addFlags(defaultFlag);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(attrs);
        }
    }

    /** Lets the activity draw behind the system bars (the caller pads its content). */
    public static void enableEdgeToEdge(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
