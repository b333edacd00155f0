/*
 * Handles long presses on the wallpaper list by showing a delete confirmation dialog. Its positive
 * button passes the chosen item, the pressed view and this listener to DeleteWallpaperListener.
 */
package app.dispatch2;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.MineWallpaperView;
import download.WallpaperItem2;

public final class WallpaperLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MineWallpaperView wallpaperView;

    public WallpaperLongClickListener(MineWallpaperView wallpaperView) {
        this.wallpaperView = wallpaperView;
    }

    @Override
    public final boolean onItemLongClick(AdapterView parent, View v, final int pos, long id) {
        // A row with id 0 consumes the press without showing a dialog.
        if (id == 0) {
            return true;
        }

        final MineWallpaperView manager = wallpaperView;
        // Adapter positions run one ahead of items, so position 1 maps to items.get(0).
        final WallpaperItem2 item = (WallpaperItem2)manager.items.get(pos - 1);
        AlertDialog.Builder builder = 
                new AlertDialog.Builder(manager.context, R.style.Theme_AppCompat_DayNight_Dialog_Alert);
        builder.setMessage(R.string.theme_lib_message_delete_wallpaper);

        builder.setPositiveButton(R.string.theme_lib_delete, new DeleteWallpaperListener(this, item, v));
        builder.setNegativeButton(R.string.theme_lib_cancel, null);
        builder.show();
        return true;
    }
}
