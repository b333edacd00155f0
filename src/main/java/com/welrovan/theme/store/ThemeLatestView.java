/*
 * Shows the stored theme config as a grid of themes. onCreate builds a RecyclerView over dataList
 * through LatestThemeAdapter, puts a ProgressBar on top of it and starts the first refresh;
 * update() just refreshes again. refresh reads the sort choice on the calling thread. A new worker
 * thread then parses the config file with readThemes, sorts the list and hands it to a kind-3
 * Holder together with this view. readThemes is static and reads only the file, so it can run on
 * that worker thread.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.Holder;
import app.dispatch2.LatestThemeAdapter;
import app.dispatch2.SortComparator;
import app.repository.ThemeRepository;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import themedata.ThemeItem;

/**
 * Latest page of the theme store: the themes of the stored theme config in a grid, ordered by the
 * "theme_latest_sort" choice (0 most liked, 1 by name, 2 as the config lists them).
 */
public class ThemeLatestView extends TabView {
    /**
     * The adapter is built on this same list in onCreate, so the grid shows whatever it holds;
     * refresh builds its own list and never writes to this one.
     */
    public final ArrayList dataList = new ArrayList();
    public View placeholderView;
    public LatestThemeAdapter adapter;
    public RecyclerView recyclerView;

    public ThemeLatestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The themes of the config that ThemeRepository stored; empty when there is none yet. */
    public static ArrayList<ThemeItem> readThemes(Context context) {
        ArrayList<ThemeItem> themes = new ArrayList<>();
        // The config lives in the app's private files directory under the repository's file name.
        File file = new File(context.getFilesDir(), ThemeRepository.CONFIG_FILE);
        // A missing path or a directory gives an empty list rather than an error.
        if (!file.isFile()) {
            return themes;
        }
        try {
            // The whole file is read as UTF-8 and must be one JSON object; if "nodes" is absent or
            // not an array, optJSONArray gives null and the loop below never runs.
            JSONArray nodes = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).optJSONArray("nodes");
            for (int i = 0; nodes != null && i < nodes.length(); i++) {
                // getJSONObject throws when an entry is not an object; the catch below then stops
                // parsing, so the themes before that entry are still returned.
                JSONObject node = nodes.getJSONObject(i);
                ThemeItem item = new ThemeItem();
                item.themeId = node.optString("themeId");
                item.name = node.optString("name");
                item.themeName = item.name;
                // The theme observer's key and name: the theme is kept (and listed in Mine) under its name.
                item.appName = item.name;
                // Only the key is trimmed: a name " Ocean " keeps its spaces in name, themeName
                // and appName but gets the key "Ocean".
                item.key = item.name.trim();
                item.title = node.optString("category");
                // When the node has no packageName, the theme name stands in for it.
                item.packageName = node.optString("packageName", item.name);
                item.likeNum = node.optInt("likeNum");
                item.isPrime = node.optBoolean("isPrime");
                item.primeOnly = node.optBoolean("primeOnly");
                // optDouble gives NaN, not 0, when "sizeMb" is absent or not a number.
                item.sizeMb = node.optDouble("sizeMb");
                // Both URLs fall back to null, not an empty string, so callers can test for
                // absence with a null check.
                item.previewUrl = node.optString("previewUrl", null);
                item.downloadUrl = node.optString("downloadUrl", null);
                item.isFileTheme = true;
                JSONArray previews = node.optJSONArray("previewUrls");
                for (int j = 0; previews != null && j < previews.length(); j++) {
                    item.previewUrls.add(previews.getString(j));
                }
                themes.add(item);
            }
        } catch (Exception ignored) {
        }
        return themes;
    }

    @Override
    public void onCreate() {
        adapter = new LatestThemeAdapter(getContext(), dataList);
        recyclerView = new RecyclerView(getContext());
        // The column count comes from the adapter so the layout and the adapter's spacing
        // decoration agree.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), adapter.columns));
        recyclerView.addItemDecoration(adapter.spacingDecoration);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        placeholderView = new ProgressBar(getContext());
        // Added after the grid, so it draws over it, centred.
        addView(placeholderView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refresh();
    }

    @Override
    public void update() {
        refresh();
    }

    /** Reads and sorts the themes off the UI thread; Holder kind 3 hands them to the grid. */
    public void refresh() {
        final Context context = getContext();
        // Default 2 keeps config order; any value other than 0 or 1 also leaves the list unsorted.
        final int sort = context.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", 2);
        // A fresh list for each call, filled only by its own worker thread.
        final ArrayList<ThemeItem> themes = new ArrayList<>();
        // Each call starts its own thread, so two quick refreshes both deliver a list, in
        // whichever order they finish.
        new Thread(() -> {
            themes.addAll(readThemes(context));
            if (sort == 0) {
                Collections.sort(themes, new SortComparator(0));
            } else if (sort == 1) {
                // Case-insensitive: "apple" and "Banana" sort as apple, Banana, whereas plain
                // compareTo would put Banana first.
                Collections.sort(themes, (a, b) -> a.name.compareToIgnoreCase(b.name));
            }
            // Called on the worker thread with the sorted list and this view.
            new Holder(3, themes, this).back(null);
        }).start();
    }
}
