/*
 * Shows wallpaper categories as a grid and opens the chosen category in
 * WallpaperEachCategoryActivity. The constructor inflates the layout into this view. onCreate then
 * finds the grid, fills a WallpaperCategoryAdapter with a fixed list of category drawables, their
 * localized names and an item height derived from screen width, and attaches it. A tap passes the
 * tapped view's tag on as the "wallpaper_data" extra. update only refreshes the adapter once
 * onCreate has built it.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import style.ActivityStyleHelper;

import app.dispatch2.WallpaperCategoryAdapter;

import com.welrovan.oreo.R;

import java.io.Serializable;

public class WallpaperCategoryView extends TabView implements AdapterView.OnItemClickListener {
    public final Activity activity;
    public GridView categoryGrid;
    public WallpaperCategoryAdapter categoryAdapter;

    public WallpaperCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WallpaperCategoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The cast means this view must be built with an Activity context; any other context
        // throws ClassCastException here.
        activity = (Activity) context;
        LayoutInflater.from(activity).inflate(R.layout.wallpaper_category_view, this, true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final void onCreate() {
        categoryGrid = findViewById(R.id.category_grid);
        categoryGrid.setOnItemClickListener(this);
        WallpaperCategoryAdapter adapter = new WallpaperCategoryAdapter();
        // Drawables are paired with the names loaded below by array position, so adding or
        // reordering a category means changing both.
        adapter.images = new int[]{R.drawable.wallpaper_categories_scenery, R.drawable.wallpaper_categories_animal,
                R.drawable.wallpaper_categories_plants, R.drawable.wallpaper_categories_people,
                R.drawable.wallpaper_categories_still_life, R.drawable.wallpaper_categories_sports,
                R.drawable.wallpaper_categories_city, R.drawable.wallpaper_categories_galaxies,
                R.drawable.wallpaper_categories_food, R.drawable.wallpaper_categories_dreamworld,
                R.drawable.wallpaper_categories_cartoon, R.drawable.wallpaper_categories_love,
                R.drawable.wallpaper_categories_arts, R.drawable.wallpaper_categories_simplicity,
                R.drawable.wallpaper_categories_car, R.drawable.wallpaper_categories_technology,
                R.drawable.wallpaper_categories_festival, R.drawable.wallpaper_categories_solid_color,
                R.drawable.wallpaper_categories_others};
        adapter.labels = new String[19];
        Context context = activity;
        adapter.context = context;
        adapter.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        int columns = context.getResources().getInteger(R.integer.theme_gire_wallpaper_column);
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.lib_theme_item_space_padding);
        // Column width from the screen width (integer division), scaled by 1.03
        adapter.itemHeight = (int) ((ActivityStyleHelper.screenWidth - (columns + 1) * spacing) / columns * 1.03F);
        adapter.labels = context.getResources().getStringArray(R.array.wallpaper_categories_name);
        categoryAdapter = adapter;
        categoryGrid.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        final Intent intent = new Intent(getContext(), WallpaperEachCategoryActivity.class);
        // WallpaperEachCategoryActivity reads this extra back as a String category name, so each
        // grid item's tag must hold that name as a String.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    public final void update() {
        // update may run before onCreate has made the adapter, so the null check skips the refresh
        // in that case.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
