/*
 * Builds a three-column grid page from a JSON list bundled in the app's assets. onCreate sizes
 * each cell from the screen width and density, fills a WallpaperListAdapter with the result of
 * readItems, and attaches it to the RecyclerView with a grid layout and a spacing decoration.
 * readItems can also be called on its own. It returns whatever items were parsed before any error,
 * so a missing or malformed file gives a shorter or empty list instead of an exception.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

import download.SpacingItemDecoration;
import download.WallpaperItem2;
import download.WallpaperListAdapter;

/**
 * The store's live-wallpaper page (root of R.layout.livewallpaper_list): a three-column grid of the
 * live wallpapers listed in assets/live_wallpapers.json, served by download.WallpaperListAdapter.
 */
public class LiveWallpaperView extends TabView {
    private static final int COLUMNS = 3;

    public WallpaperListAdapter adapter;

    public LiveWallpaperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCreate() {
        int spacing = (int) (6 * getResources().getDisplayMetrics().density);
        // The cell width is the screen width minus COLUMNS + 1 gaps, split three ways; e.g. 1080
        // px at density 3 gives a spacing of 18 and (1080 - 72) / 3 = 336.
        int width = (getResources().getDisplayMetrics().widthPixels - spacing * (COLUMNS + 1)) / COLUMNS;
        adapter = new WallpaperListAdapter();
        adapter.context = getContext();
        adapter.itemWidth = width;
        // Cells are 16:9 portrait; with integer division a width of 336 gives 5376 / 9 = 597.
        adapter.itemHeight = width * 16 / 9;
        adapter.wallpaperItems = readItems(getContext());
        RecyclerView list = findViewById(R.id.live_wallpaper_rv);
        list.setLayoutManager(new GridLayoutManager(getContext(), COLUMNS));
        list.addItemDecoration(new SpacingItemDecoration(COLUMNS, spacing));
        list.setAdapter(adapter);
    }

    /** The items of the list file: type, name, preview, and the download, video and views where given. */
    public static ArrayList<WallpaperItem2> readItems(Context context) {
        ArrayList<WallpaperItem2> items = new ArrayList<>();
        try (InputStream in = context.getAssets().open("live_wallpapers.json")) {
            // The "\\A" delimiter makes the Scanner return the whole stream as one token; an empty
            // file makes next() throw, which the catch below absorbs.
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                // type and name are required: getString throws on a missing key, which ends the
                // loop but keeps the items already added.
                WallpaperItem2 item = new WallpaperItem2(json.getString("type"), json.getString("name"));
                item.previewUrl = json.optString("preview", null);
                item.downloadUrl = json.optString("download", null);
                item.videoUrl = json.optString("video", null);
                // optInt gives 0 when "views" is absent; the three URLs above fall back to null.
                item.viewCount = json.optInt("views");
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }
}
