package androidx.viewpager2.widget;

import android.content.Intent;

import com.welrovan.theme.ThemeLikeStore;
import com.welrovan.theme.store.ThemeApplyActivity;

import app.store.ThemeStoreData;

/**
 * A posted step chosen by kind (a project class under a library package name). Kind 1: the theme
 * screen (target) applies its theme that is not an installed package but a downloaded theme
 * folder: it is recorded as the current theme and the launcher is told to apply it by file name.
 */
public final class o_2 implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public o_2(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        ThemeApplyActivity activity = (ThemeApplyActivity) target;
        String name = activity.themeData.name;
        ThemeLikeStore.setThemeFileName(activity, name);
        ThemeLikeStore.setPrefHadChangeTheme(activity);
        activity.themeData.isApplied = true;
        Intent broadcast = new Intent(activity.getPackageName() + ".ACTION_APPLY_THEME");
        broadcast.putExtra("EXTRA_THEME_FILE_NAME", name);
        broadcast.putExtra("EXTRA_THEME_PKG", activity.themeData.packageName);
        broadcast.putExtra("EXTRA_THEME_NAME", name);
        broadcast.putExtra("theme_data", activity.themeData);
        broadcast.putExtra("position", position);
        broadcast.setPackage(activity.getPackageName());
        activity.sendBroadcast(broadcast);
        ThemeStoreData.setAppliedTheme(activity.themeData);
        activity.showApplySuccess();
    }
}
