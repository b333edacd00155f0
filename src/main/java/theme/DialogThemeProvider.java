package theme;

import android.content.Context;
import android.util.TypedValue;

import com.welrovan.oreo.R;

/**
 * The theme for the app's Material alert dialogs: the context theme's materialAlertDialogTheme,
 * else the DayNight Material alert dialog theme (as the sidebar tools use).
 */
public final class DialogThemeProvider {
    private DialogThemeProvider() {
    }

    public static int getDialogTheme(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.materialAlertDialogTheme, value, true)
                && value.resourceId != 0) {
            return value.resourceId;
        }
        return R.style.Theme_MaterialComponents_DayNight_Dialog_Alert;
    }

    public static int getTheme(Context context) {
        return getDialogTheme(context);
    }

    public static int getThemeResId(Context context) {
        return getDialogTheme(context);
    }
}
