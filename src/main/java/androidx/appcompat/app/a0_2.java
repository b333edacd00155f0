package androidx.appcompat.app;

import android.app.ProgressDialog;

import com.example.search.SearchActivity;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;

import java.io.File;

import app.core.Holder;
import app.ui2.CallbackAdapter;
import drawer.DrawerStyleUtil;
import search.ui.LoadHotwordsTask;
import v4.Digits;

/**
 * A UI step chosen by kind (a project class under a library package name). Kind 3: the ten-second
 * loading timeout of a wallpaper category, which closes its loading dialog if it still shows.
 * Kind 18: the hot words were fetched and saved (target is the Holder of the search screen); the
 * screen shows them from the saved file. Kind 19: the top sites were fetched and saved (target is
 * the search screen's CallbackAdapter); the screen shows them from the saved file.
 */
public final class a0_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    private static String readSaved(SearchActivity activity, String name) {
        File file = Digits.getFile(activity, name);
        return file == null ? null : Digits.readText(file);
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                WallpaperEachCategoryActivity activity = (WallpaperEachCategoryActivity) target;
                ProgressDialog dialog = activity.progressDialog;
                if (dialog != null && dialog.isShowing() && !activity.isFinishing()) {
                    dialog.dismiss();
                }
                activity.progressDialog = null;
                return;
            }
            case 18: {
                SearchActivity activity = (SearchActivity) ((Holder) target).secondary;
                String data = readSaved(activity, "HotWord.txt");
                if (data != null && !data.isEmpty()) {
                    activity.hotWords = DrawerStyleUtil.parseHotwords(data);
                }
                activity.refreshHotWords();
                return;
            }
            case 19: {
                SearchActivity activity = (SearchActivity) ((CallbackAdapter) target).target;
                String data = readSaved(activity, "TopSites.txt");
                if (data != null && !data.isEmpty()) {
                    activity.topSites = DrawerStyleUtil.parseTopSites(data);
                    new LoadHotwordsTask(activity, 1).run();
                }
                return;
            }
            default:
                return;
        }
    }
}
