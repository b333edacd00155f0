/*
 * Shows one page of a grid of icon shape options as checkboxes. Each page has model.rows times
 * model.columns cells, and pageIndex offsets each cell position into model.allShapes. Binding
 * sizes the cell, sets the title, the checked state taken from selectedShapes and an optional top
 * icon, then attaches a ShapeCheckListener. Cells past the end of the list are blanked.
 * onAttachedToRecyclerView must run before binding, because binding reads the list's measured
 * width.
 */
package app.iconsettings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckBoxBinding;
import androidx.databinding.DataBindingUtil;
import com.android.customization.model.shape.IconShapeOption;
import com.welrovan.oreo.R;
import app.util.ListUtils;

import java.util.ArrayList;

public final class IconShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Static, so every adapter instance shares it, and it only ever grows.
     */
    public static int maxWidth;
    public final IconShapeModel model;
    public RecyclerView recyclerView;
    public int pageIndex = 0;

    public IconShapeAdapter(IconShapeModel model, Context context) {
        this.model = model;
        this.context = context;

        context.getResources().getDisplayMetrics();
    }

    @Override
    public final int getItemCount() {
        // A fixed count per page, so a 3x4 model always gives 12 cells even when fewer options
        // remain.
        return model.rows * model.columns;
    }

    @Override
    public final void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CheckBoxBinding binding = (CheckBoxBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.icon_shape_edit_item, parent, false);

        IconShapeViewHolder viewHolder = new IconShapeViewHolder(binding.getRoot());
        viewHolder.checkBox = binding.checkBox;

        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconShapeViewHolder viewHolder = (IconShapeViewHolder) holder;

        // Items are a quarter of the widest width the list has been measured at
        ViewGroup.LayoutParams params = viewHolder.itemView.getLayoutParams();
        // With a measured width of 1080, a cell is 270 wide and 297 tall.
        maxWidth = Math.max(maxWidth, recyclerView.getMeasuredWidth());
        params.width = maxWidth/4;
        params.height = (int) (params.width * 1.1f);

        // Index of the option across all pages
        int index = pageIndex * model.rows*model.columns + position;

        AppCompatCheckBox checkBox = viewHolder.checkBox;

        ArrayList options = model.allShapes;
        IconShapeOption mOption = null;
        // Recycled holders may still carry an old icon, and options without a drawable must show
        // none.
        checkBox.setCompoundDrawables(null, null, null, null);
        if(index< options.size()) {
            mOption = (IconShapeOption) options.get(index);
            checkBox.setText(mOption.title);

            // Removing the listener first keeps the setChecked calls below from reporting a
            // change.
            checkBox.setOnCheckedChangeListener(null);
            if (model.selectedShapes.contains(mOption)) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            if(((IconShapeOption) options.get(index)).drawableId>0) {
                int id = ((IconShapeOption) options.get(index)).drawableId;
                Drawable d = ListUtils.w(this.context, id);
                // The icon is a square at 62% of the cell width: 270 gives 167.
                int r = (int) (params.width * 0.62f);
                d.setBounds(0, 0, r, r);
                checkBox.setCompoundDrawables(null, d, null, null);
            }

            checkBox.setTag(options.get(index));
            checkBox.setOnCheckedChangeListener(new ShapeCheckListener(this, 0));
        } else {
            checkBox.setText("");
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(false);
        }
    }
}
