/*
 * onCreate reads the category name, sets it as the toolbar title, filters the config's themes into
 * categoryThemes and hands that list to a ThemeGridAdapter. The order matters: categoryName must
 * be set before initToolbar and loadThemes, because both read it. onDestroy clears the handler's
 * pending timeout and dismisses the loading dialog, so neither outlives the activity.
 */
package com.welrovan.theme.store;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import app.dispatch.RunnableTask;
import app.dispatch2.ThemeGridAdapter;

import com.midelor.ToolbarActivity;
import com.welrovan.oreo.R;

import java.util.ArrayList;

import themedata.ThemeItem;
import uiutil.LoadingDialog;

/**
 * Grid of the stored config's themes whose category equals the name passed in the
 * "wallpaper_data" extra (started by ThemeCategoryView).
 */
public class ThemeEachCategoryActivity extends ToolbarActivity {
    public final Handler handler = new Handler();
    public String categoryName;
    /**
     * The same list object is given to gridAdapter, so loadThemes refills it in place.
     */
    public ArrayList categoryThemes = new ArrayList();
    public Dialog loadingDialog;
    public GridView gridView;
    public ThemeGridAdapter gridAdapter;

    @Override
    public final int getToolbarBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public final void initToolbar() {
        super.initToolbar();
        if (getMToolbar() != null) {
            getMToolbar().setTitle(categoryName);
        }
    }

    public final void loadThemes() {
        categoryThemes.clear();
        for (ThemeItem item : ThemeLatestView.readThemes(this)) {
            // Only the category name is trimmed: " Nature " matches the title "nature", but a
            // title of " nature" does not match.
            if (item.title != null && item.title.equalsIgnoreCase(categoryName.trim())) {
                categoryThemes.add(item);
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.wallpaper_each_category_activity);
        gridView = findViewById(R.id.photo_grid);
        gridView.setNumColumns(getResources().getInteger(R.integer.theme_grid_columns_online));
        categoryName = getIntent().getStringExtra("wallpaper_data");
        if (categoryName == null) {
            // An empty name avoids a null in trim() and in the toolbar title; it then matches only
            // themes whose title is "".
            categoryName = "";
        }
        initToolbar();
        loadThemes();
        gridAdapter = new ThemeGridAdapter(this, categoryThemes);
        gridView.setAdapter(gridAdapter);
        // With nothing to show yet, a loading dialog stands until the 10 s timeout (RunnableTask 6)
        // closes it and tells the user.
        if (categoryThemes.isEmpty()) {
            loadingDialog = new LoadingDialog(this, R.style.ThemeApplyDialog, R.layout.theme_applying_dialog);
            loadingDialog.show();
            handler.postDelayed(new RunnableTask(this, 6), 10000);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the pending 10 s timeout task so it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
