/*
 * Deletes a wallpaper's files when the delete dialog's positive button is pressed, then reloads
 * the wallpaper list and refreshes the owning view's adapter. The base path comes from the
 * long-pressed item view's tag. A "normal" item loses only image files at that path. Other types
 * also lose files under the app's external files directory, with the folder chosen by type. The
 * owner listener gives access to the same wallpaper view that opened the dialog, so the refresh
 * lands there.
 */
package app.dispatch2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import util.FileUtils;

import com.welrovan.theme.store.MineWallpaperView;
import download.WallpaperItem2;

import java.io.File;

public final class DeleteWallpaperListener implements DialogInterface.OnClickListener {
    public final WallpaperLongClickListener owner;
    public final View itemView;
    public final WallpaperItem2 item;

    public DeleteWallpaperListener(WallpaperLongClickListener owner, WallpaperItem2 item, View itemView) {
        this.owner = owner;
        this.item = item;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        WallpaperItem2 wallpaperItem2 = item;
        if (wallpaperItem2.type.equals("normal")) {
            // The tag is read as a path without an extension, and each image extension is appended
            // in turn and passed to FileUtils.deleteFile.
            String path = itemView.getTag().toString();
            FileUtils.deleteFile(path + ".jpg");
            FileUtils.deleteFile(path + ".png");
            FileUtils.deleteFile(path + ".jpeg");
            FileUtils.deleteFile(path + ".png");
        } else {
            String path = itemView.getTag().toString();
            FileUtils.deleteFile(path + ".png");

            Context context = owner.wallpaperView.getContext();
            String type = wallpaperItem2.type;
            String name = wallpaperItem2.name;
            File externalDir = context.getExternalFilesDir(null);
            if (externalDir != null) {
                String filePath;
                // A video wallpaper keeps a .jpg thumbnail and an .mp4 side by side under
                // VideoWallpaper, both named after the item; each is removed only if it exists.
                if (type.equals("type_video_wallpaper")) {
                    filePath = externalDir.getPath() + File.separator + "VideoWallpaper" + File.separator + name + ".jpg";
                    String videoPath = externalDir.getPath() + File.separator + "VideoWallpaper" + File.separator + name + ".mp4";
                    File path1 = new File(filePath);
                    File path2 = new File(videoPath);
                    if (path1.exists()) {
                        path1.delete();
                    }
                    if (path2.exists()) {
                        path2.delete();
                    }
                } else {
                    // Other types are stored as a folder named after the item plus a sibling .zip.
                    // The folder's direct children are deleted first because File.delete removes
                    // only an empty directory.
                    filePath = externalDir.getPath() + File.separator + ".ThemePlay/wallpaper/LiveWallpaper" + File.separator + name;
                    File file = new File(filePath);
                    if (file.exists()) {
                        File[] files = file.listFiles();
                        for (File value : files) {
                            value.delete();
                        }
                        file.delete();
                    }
                    File path2 = new File(filePath + ".zip");
                    if (path2.exists()) {
                        path2.delete();
                    }
                }
            }
        }
        MineWallpaperView manager = owner.wallpaperView;
        // The list is rebuilt from storage rather than one entry being removed, so the wallpapers,
        // items and adapter all match the files left after the deletions.
        manager.wallpapers = FileUtils.getWallpaperList();
        manager.items = MineWallpaperView.buildItems(manager.wallpapers);
        manager.adapter.notifyDataSetChanged();
    }
}
