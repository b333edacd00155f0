package listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.dispatch2.ThemeGridAdapter;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;

import network.NetworkUtils;
import themedata.ThemeItem;
import util.ThemeUtils;

/**
 * A theme cell of a category grid: a file theme not downloaded yet opens the download screen,
 * a downloaded one (or one without URL) the apply screen, a package theme its app. Kind 1 is the
 * only kind.
 */
public final class ThemeClickListener implements View.OnClickListener {
    public final int kind;
    public final ThemeGridAdapter adapter;
    public final ThemeItem theme;

    public ThemeClickListener(int kind, ThemeGridAdapter adapter, ThemeItem theme) {
        this.kind = kind;
        this.adapter = adapter;
        this.theme = theme;
    }

    @Override
    public void onClick(View view) {
        if (!theme.isFileTheme) {
            NetworkUtils.openPackage(adapter.activity, theme.packageName);
            return;
        }
        theme.isInstalled = new File(ThemeUtils.themePath + theme.name).exists();
        boolean download = !theme.isInstalled && !TextUtils.isEmpty(theme.downloadUrl);
        Intent intent = new Intent(adapter.activity, download ? ThemeDownloadActivity.class : ThemeApplyActivity.class);
        intent.putExtra("theme_data", theme.isInstalled ? theme.asMineItem() : theme);
        intent.putExtra("position", -1);
        adapter.activity.startActivity(intent);
    }
}
