package app.dispatch2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.theme.store.ThemeApplyActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.io.File;
import java.io.Serializable;

import dispatch.ClockBinder;
import network.NetworkUtils;
import themedata.ThemeItem;
import util.ThemeUtils;

/**
 * Kind 0 expects a ClockBinder holder and always opens the apply screen. Any other kind expects a
 * LatestThemeAdapter holder.
 */
public final class ThemeItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter holder;
    public final ThemeItem theme;
    public final int position;

    public ThemeItemClickListener(RecyclerView.Adapter holder, ThemeItem theme, int position, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.theme = theme;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;

        switch (this.kind) {
            case 0:
                final ClockBinder binder = (ClockBinder)this.holder;
                intent = new Intent(binder.context, ThemeApplyActivity.class);
                intent.putExtra("theme_data",this.theme);
                intent.putExtra("position", position);
                // The icon background colour is looked up by package name.
                intent.putExtra("theme_icon_bg_color", (Serializable)binder.iconColors.get(this.theme.packageName));
                binder.context.startActivity(intent);
                break;

            default:
                final boolean isFileTheme = this.theme.isFileTheme;
                final LatestThemeAdapter decorationViewModelFactory = (LatestThemeAdapter)this.holder;
                if (isFileTheme) {
                    // Download first when the theme file is missing and can be fetched.
                    File themedFile = new File(ThemeUtils.themePath + this.theme.name);
                    // The path is themePath joined directly to the theme name, so themePath has to
                    // end with a separator.
                    if ((!themedFile.exists()) && (!TextUtils.isEmpty(this.theme.downloadUrl))) {
                        intent = new Intent(decorationViewModelFactory.activity, ThemeDownloadActivity.class);
                        intent.putExtra("theme_data",this.theme);
                        decorationViewModelFactory.activity.startActivity(intent);
                    } else {
                        // If the file exists, or there is no download URL, the theme goes straight
                        // to the apply screen. A downloaded one is applied as from Mine; -1 (no Mine
                        // row) keeps Mine's rows as they are; it goes under the name Mine lists it by.
                        intent = new Intent(decorationViewModelFactory.activity, ThemeApplyActivity.class);
                        this.theme.isInstalled = themedFile.exists();
                        intent.putExtra("theme_data",this.theme.isInstalled ? this.theme.asMineItem() : this.theme);
                        intent.putExtra("position", -1);
                        decorationViewModelFactory.activity.startActivity(intent);
                    }
                } else {
                    // Package-based themes go to openPackage instead of the apply screen.
                    NetworkUtils.openPackage(decorationViewModelFactory.activity, this.theme.packageName);
                }
                break;
        }
    }
}
