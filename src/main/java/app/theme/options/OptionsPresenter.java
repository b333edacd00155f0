/*
 * Lays out a list of options as a paged grid in a RecyclerView and owns the state the tile adapter
 * reads and writes. The applied and previewed lists are filled by OptionAdapter during binding and
 * read back to draw checks and accessibility text. bindOptions must be called after construction:
 * it creates the mode-0 adapter with the given ShapeSaver and attaches the snap helper and layout
 * manager. It also sizes the view's height from the first option's type and turns off overscroll
 * when the content fits the available width.
 */
package app.theme.options;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.PageGridLayoutManager;
import com.android.customization.model.color.PageGridSnapHelper;
import com.welrovan.oreo.R;

import java.util.Objects;

import app.iconpicker2.IconColorOption;

import app.callbacks.ShapeSaver;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Binds a list of options to a RecyclerView laid out as a paged grid.
 */
public final class OptionsPresenter {
    public final RecyclerView recyclerView;
    public final HashSet seen = new HashSet();


    public final List options;
    public OptionAdapter adapter;
    /**
     * Set to 2 in the constructor, so tiles get the centered large check overlay.
     */
    public final int style;
    /**
     * Shared with OptionAdapter, which adds active options here once each during binding.
     */
    public ArrayList applied=new ArrayList();
    public ArrayList previewed=new ArrayList();


    /**
     * Stores the view and options and fixes style at 2; nothing is bound until bindOptions runs.
     */
    public OptionsPresenter(RecyclerView rv, List options) {
        this.recyclerView = rv;
        this.options = options;
        this.style = 2;
        TypedValue outValue = new TypedValue();
        rv.getResources().getValue(R.dimen.linear_layout_horizontal_display_options_max, outValue, true);
        outValue.getFloat();
    }

    public final void bindOptions(ShapeSaver manager) {

        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setAccessibilityDelegateCompat(new ScrollAccessibilityDelegate(this,recyclerView2));
        this.adapter = new OptionAdapter(0,this,manager);
        Resources res = recyclerView2.getContext().getResources();
        Objects.toString(recyclerView2);
        Objects.toString(recyclerView2.getOnFlingListener());

        // Attaching a snap helper to a RecyclerView that already has a fling listener throws
        // IllegalStateException, so a second call leaves the existing one in place.
        if (recyclerView2.getOnFlingListener() == null) {
            new PageGridSnapHelper().attachToRecyclerView(recyclerView2);

        }

        List options = this.options;

        // More options than one page holds, rows times columns, gives a multi-row grid; otherwise
        // a single row is used. With 2 rows and 4 columns, 9 options take the first branch and 8
        // take the second.
        if (options.size() > res.getInteger(R.integer.color_section_row_line) * res.getInteger(R.integer.options_grid_num_columns)) {
            recyclerView2.setLayoutManager(new PageGridLayoutManager(res.getInteger(R.integer.color_section_row_line), res.getInteger(R.integer.options_grid_num_columns), 1));
        } else {
            recyclerView2.setLayoutManager(new PageGridLayoutManager(1, res.getInteger(R.integer.options_grid_num_columns), 0));
        }

        // The first option alone decides the height. IconColorOption uses two tile widths; custom
        // ColorOption uses one tile plus 24dp per row; anything else uses one tile per row. For
        // example, a 60px tile at density 3 gives 60 + 72 = 132 per row, or 264 for 2 rows.
        if (!options.isEmpty() && (options.get(0) instanceof IconColorOption)) {
            recyclerView2.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.option_tile_width) *2;

        } else if (!options.isEmpty() && (options.get(0) instanceof ColorOption) && res.getBoolean(R.bool.load_custom_color)) {
            //将选项的高度重新分配为实际的图标大小 +24
            recyclerView2.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.option_tile_width) + (int) (Resources.getSystem().getDisplayMetrics().density * 24.0f);
            recyclerView2.getLayoutParams().height *= res.getInteger(R.integer.color_section_row_line);
        } else {
            recyclerView2.getLayoutParams().height = res.getDimensionPixelSize(R.dimen.option_tile_width);
            recyclerView2.getLayoutParams().height *= res.getInteger(R.integer.color_section_row_line);
        }

        recyclerView2.setAdapter(adapter);
        // Zero for both specs means UNSPECIFIED, so the measured width is the width the content
        // asks for.
        recyclerView2.measure(0, 0);

        int total_space = 0;
        total_space = res.getDimensionPixelSize(R.dimen.options_container_width);
        // A zero container dimension falls back to the full screen width.
        if (total_space == 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) recyclerView2.getContext().getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
            total_space = metrics.widthPixels;
        }

        int spaceLeft = total_space - recyclerView2.getMeasuredWidth();
        res.getDimensionPixelOffset(R.dimen.option_tile_width);
        // When content fits, for example 1080 available and 900 measured leaving 180, the
        // overscroll effect is turned off.
        if (spaceLeft >= 0) {
            recyclerView2.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        }
    }


}
