/*
 * Shows cached wallpaper files in a GridView whose adapter has one more cell than there are items:
 * position 0 is the picker cell, and any position p shows wallpapers.get(p - 1). update reloads
 * the paths from FileUtils and rebuilds items from them, so wallpapers and items keep the same
 * length and order. onCreate inflates the layout, wires the click and long-click listeners, starts
 * RunnableTask 5 on a background thread and calls update. The wallpaper-change receiver that
 * update registers is released in onDestroy. addThemes appends to themeList, which must be set
 * before it is called.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.dispatch.RunnableTask;
import app.dispatch2.ActionReceiver;
import app.dispatch2.WallpaperLongClickListener;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;

import download.WallpaperItem2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import style.ActivityStyleHelper;
import themedata.ThemeItem;
import util.FileUtils;

/**
 * "My wallpapers" page: cell 0 picks an image (the store host's picker, which opens
 * WallpaperSetActivity), then the wallpapers cached in FileUtils.cacheDir, newest first. A tap
 * opens one in WallpaperSetActivity, a long press offers to delete it. Installed theme packages'
 * wallpapers are copied into the cache (RunnableTask 5).
 */
public class MineWallpaperView extends TabView implements AdapterView.OnItemClickListener {
    public final Context context;
    /**
     * These are raw lists: themeList holds ThemeItem, wallpapers holds path strings and items
     * holds WallpaperItem2; themeList starts out null.
     */
    public ArrayList themeList;
    public ArrayList wallpapers = new ArrayList();
    public ArrayList items = new ArrayList();
    public BaseAdapter adapter;
    public GridView photoGrid;
    public ActionReceiver receiver;

    public MineWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /** One "normal" item per cached wallpaper, named by its file name without extension. */
    public static ArrayList buildItems(List wallpapers) {
        ArrayList list = new ArrayList();
        for (Object path : wallpapers) {
            String name = new File((String) path).getName();
            // dot > 0 strips only a real extension: "sea.png" gives "sea", while ".hidden" stays
            // whole because its dot is at index 0.
            int dot = name.lastIndexOf('.');
            list.add(new WallpaperItem2("normal", dot > 0 ? name.substring(0, dot) : name));
        }
        return list;
    }

    /**
     * Adds a theme per resolved package not listed yet; its wallpaperPath is the cache file its
     * "theme_wallpaper" drawable is copied to.
     */
    public final void addThemes(PackageManager packageManager, List<ResolveInfo> list) {
        for (ResolveInfo info : list) {
            String pkg = info.activityInfo.packageName;
            boolean listed = false;
            // A linear scan for each resolved package; TextUtils.equals also counts two null
            // package names as equal.
            for (Object o : themeList) {
                if (TextUtils.equals(((ThemeItem) o).packageName, pkg)) {
                    listed = true;
                    break;
                }
            }
            // With no cache directory there is nowhere to copy the drawable, so the package is
            // skipped.
            if (listed || FileUtils.cacheDir == null) {
                continue;
            }
            ThemeItem item = new ThemeItem();
            item.name = info.activityInfo.loadLabel(packageManager).toString();
            item.packageName = pkg;
            // cacheDir is joined by plain concatenation, so it must end with a separator; e.g.
            // "/c/" + "a.b" + ".png" gives "/c/a.b.png".
            item.wallpaperPath = FileUtils.cacheDir + pkg + ".png";
            themeList.add(item);
        }
    }

    @Override
    public void onCreate() {
        FileUtils.init();
        LayoutInflater.from(context).inflate(R.layout.play_wallpaper_online_view, this, true);
        photoGrid = findViewById(R.id.photo_grid);
        photoGrid.setNumColumns(getResources().getInteger(R.integer.theme_gire_wallpaper_column));
        // The cell height is 1.2 times the column width; e.g. a screen width of 1080 with 3
        // columns gives 360 * 1.2 = 432.
        final int itemHeight = (int) (ActivityStyleHelper.screenWidth / getResources().getInteger(R.integer.theme_gire_wallpaper_column) * 1.2f);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // The extra count is the picker cell at position 0.
                return items.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                int layout = position == 0 ? R.layout.play_wallpaper_choose_item : R.layout.play_wallpaper_item;
                int id = position == 0 ? R.id.local_wallpaper_choose_item : R.id.local_wallpaper_item;
                // A recycled view is reused only when its id matches the wanted layout, so picker
                // and wallpaper cells never take each other's layout.
                View view = convertView != null && convertView.getId() == id ? convertView
                        : LayoutInflater.from(context).inflate(layout, parent, false);
                // The height is set on every bind, since the inflated params carry the XML height.
                view.getLayoutParams().height = itemHeight;
                if (position > 0) {
                    String path = (String) wallpapers.get(position - 1);
                    Glide.with(context).load(new File(path)).centerCrop().into((ImageView) view.findViewById(R.id.wallpaperitem));
                    // The tag is the full path without its extension, e.g. "/c/sea.png" becomes
                    // "/c/sea".
                    view.setTag(path.substring(0, path.lastIndexOf('.')));
                }
                return view;
            }
        };
        photoGrid.setAdapter(adapter);
        photoGrid.setOnItemClickListener(this);
        photoGrid.setOnItemLongClickListener(new WallpaperLongClickListener(this));
        // RunnableTask 5 runs on its own thread, off the UI thread.
        new Thread(new RunnableTask(this, 5)).start();
        update();
    }

    /** Reloads the cached wallpapers; refreshes once more when the wallpaper changes. */
    @Override
    public void update() {
        wallpapers = FileUtils.getWallpaperList();
        items = buildItems(wallpapers);
        adapter.notifyDataSetChanged();
        // Refreshes once when the wallpaper changes (ActionReceiver 0 unregisters itself).
        if (receiver == null) {
            receiver = new ActionReceiver(this, 0);
            // Exported because ACTION_WALLPAPER_CHANGED comes from the system; the null check
            // above keeps a single registration across repeated updates.
            ContextCompat.registerReceiver(context, receiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), ContextCompat.RECEIVER_EXPORTED);
        }
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            // The picker works only when the host is KKStoreTabHostActivity; under any other host
            // the first cell does nothing.
            if (context instanceof KKStoreTabHostActivity) {
                ((KKStoreTabHostActivity) context).activityResultLauncher.launch("image/*");
            }
            return;
        }
        String path = (String) wallpapers.get(position - 1);
        // A .jpg beside the cached file is preferred when it exists; e.g. "/c/sea.png" opens
        // "/c/sea.jpg" if that file is present, and otherwise the png itself.
        File jpg = new File(path.substring(0, path.lastIndexOf('.')) + ".jpg");
        Intent intent = new Intent(context, WallpaperSetActivity.class);
        intent.setData(Uri.fromFile(jpg.exists() ? jpg : new File(path)));
        context.startActivity(intent);
    }
}
