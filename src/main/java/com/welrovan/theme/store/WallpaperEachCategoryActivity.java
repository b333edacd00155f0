/*
 * Lists the wallpapers of one category in a grid and opens a chosen one in the cropper or the set
 * activity, depending on WallpaperTabFragment.isWinnerApp. The category name arrives as the
 * "wallpaper_data" extra, sets the toolbar title and filters the stored wallpaper list read
 * through FileUtils. The filtered list feeds a WallpaperAdapter built with a BitmapCache of 22. A
 * receiver for the online wallpaper action is registered in onCreate and unregistered in
 * onDestroy, which also clears the list and releases the adapter.
 */
package com.welrovan.theme.store;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.dispatch2.ActionReceiver;
import app.dispatch2.WallpaperAdapter;

import app.theme.WallpaperTabFragment;

import com.welrovan.oreo.R;
import com.midelor.ToolbarActivity;

import style.ActivityStyleHelper;

import wallpaper.WallpaperData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import app.cache.BitmapCache;

import util.FileUtils;

public class WallpaperEachCategoryActivity extends ToolbarActivity implements AdapterView.OnItemClickListener {
    public static final int DEFAULT_BACKGROUND_COLOR = 0;
    public final Handler handler = new Handler();
    public GridView photoGrid;
    public WallpaperAdapter gridAdapter;
    public ArrayList wallpaperList;
    public String storedData;
    public String categoryName;
    public ActionReceiver onlineReceiver;
    public ProgressDialog progressDialog;

    @Override
    public final int getToolbarBackgroundColor() {
        return  Color.TRANSPARENT;
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        if (getMToolbar() != null) {
            getMToolbar().setTitle(categoryName);
        }
    }

    /**
     * A successful read replaces wallpaperList with a freshly parsed list, so the clear above only
     * matters when nothing is stored. Entries are then removed in place unless their category
     * equals the trimmed name, ignoring case; for example, the name " Nature" matches an entry
     * "nature".
     */
    public final void loadWallpapers() {
        if (wallpaperList != null) {
            wallpaperList.clear();
        } else {
            wallpaperList = new ArrayList();
        }
        storedData = null;
        String data = FileUtils.readWallpaperData();
        storedData = data;
        if (data != null && data.length() != 0) {
            wallpaperList = FileUtils.parseWallpaperList(storedData);
            Iterator it = wallpaperList.iterator();
            while (it.hasNext()) {
                if (!((WallpaperData) it.next()).category.equalsIgnoreCase(categoryName.trim())) {
                    it.remove();
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        // Result codes other than -1 go to super, while a -1 result with no intent returns without
        // calling super.
        if (i2 != -1) {
            super.onActivityResult(i, i2, intent);
            return;
        }
        if (intent == null) {
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // FileUtils is initialized before super.onCreate and before loadWallpapers reads from it.
        FileUtils.init();
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_each_category_activity);
        photoGrid = (GridView) findViewById(R.id.photo_grid);
        // Get category name
        categoryName = (String) getIntent().getSerializableExtra("wallpaper_data");
        initToolbar();
        loadWallpapers();
        photoGrid.setOnItemClickListener(this);
        if (gridAdapter != null) {
            gridAdapter.release();
        }
        ArrayList arrayList = wallpaperList;
        WallpaperAdapter adapter = new WallpaperAdapter();
        adapter.cache = new BitmapCache(22);
        adapter.wallpapers = arrayList;
        int integer = getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        // Integer division: a 1080 px screen with 3 columns gives (1080 - 6) / 3 = 358.
        adapter.itemHeight = (int) ((ActivityStyleHelper.screenWidth - 6) / integer * 1.0F);
        adapter.inflater = (LayoutInflater) getSystemService("layout_inflater");
        gridAdapter = adapter;
        photoGrid.setAdapter(adapter);
        onlineReceiver = new ActionReceiver(this, 2);
        androidx.core.content.ContextCompat.registerReceiver(this, onlineReceiver, new IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"), 4);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        wallpaperList.clear();
        gridAdapter.release();
        unregisterReceiver(onlineReceiver);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        Intent intent = new Intent();
        if (WallpaperTabFragment.isWinnerApp) {
            intent.setClass(this, WallpaperCropperActivity.class);
        } else {
            intent.setClass(this, WallpaperSetActivity.class);
        }
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        startActivityForResult(intent, 1);
    }
}
