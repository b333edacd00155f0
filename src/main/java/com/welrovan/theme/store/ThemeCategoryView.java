/*
 * A tab view that shows theme categories in a grid. Its layout is inflated in the constructor, but
 * the grid and adapter are only built in onCreate. update() therefore does nothing until onCreate
 * has run. The adapter gets six fixed icons, a label array from resources, the context and a
 * layout inflater. Tapping an item opens ThemeEachCategoryActivity with the tapped view's tag as
 * an extra.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import app.dispatch2.ThemeCategoryAdapter;

import com.welrovan.oreo.R;

import java.io.Serializable;

public class ThemeCategoryView extends TabView implements AdapterView.OnItemClickListener {

    public final Context context;
    public ThemeCategoryAdapter categoryAdapter;
    public GridView gridView;

    public ThemeCategoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeCategoryView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is attached to this view, so findViewById in onCreate can find grid_view.
        inflater.inflate(R.layout.theme_category_view, this, true);

    }

    @Override
    public final void onCreate() {

        gridView = findViewById(R.id.grid_view);
        gridView.setOnItemClickListener(this);

        categoryAdapter = new ThemeCategoryAdapter();

        // The category icons are fixed at six entries, in this order.
        categoryAdapter.iconIds = new int[] {
                R.drawable.theme_categories_cool,
                R.drawable.theme_categories_cartoon,
                R.drawable.theme_categories_simple,
                R.drawable.theme_categories_fresh_and_natural,
                R.drawable.theme_categories_realism,
                R.drawable.theme_categories_more
        };
        int len = 0;
        if(categoryAdapter.iconIds == null)
            len = 0;
        else
            len = categoryAdapter.iconIds.length;
        // This array is sized to the icon count but is only a placeholder. The resource string
        // array assigned below replaces it before the adapter reaches the grid.
        categoryAdapter.labels = new String[len];

        categoryAdapter.context = context;
        categoryAdapter.mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        Resources res = context.getResources();
        int mNumColumns = res.getInteger(R.integer.theme_grid_columns_latest);

        int space;

        int screenWidth = res.getDisplayMetrics().widthPixels;
        int screenHeight = res.getDisplayMetrics().heightPixels;

        screenWidth = Math.min(screenWidth, screenHeight);

        space = (int) res.getDimension(
                R.dimen.lib_theme_item_space_padding);

        categoryAdapter.labels = res
                .getStringArray(R.array.theme_categories_name);

        // The adapter is attached last, so the icons, labels, context and inflater are all in
        // place before the grid first asks for views.
        gridView.setAdapter(categoryAdapter);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), ThemeEachCategoryActivity.class);
        // The tapped item's tag must be Serializable, otherwise the cast throws. The launch needs
        // the view's context to be an Activity and uses request code 1.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }

    @Override
    public final void update() {
        // This guard matters because update may be called before onCreate has created the adapter.
        if (categoryAdapter != null) {
            categoryAdapter.notifyDataSetChanged();
        }
    }
}
