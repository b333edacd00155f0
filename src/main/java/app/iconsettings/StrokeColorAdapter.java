/*
 * Lists the stroke color choices for icons as a row of items, each an image plus a label taken
 * from two parallel arrays. Binding sizes each image to a quarter of the RecyclerView's measured
 * width and marks the item whose index equals the model's selected stroke. It also attaches a
 * click listener that carries the item's index. For one specific package name, both arrays are
 * reordered so that Auto fit comes second, and StrokeOptionClickListener must read positions in
 * the same order.
 */
package app.iconsettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TwoImageTitleBase;
import androidx.databinding.DataBindingUtil;
import app.util.ListUtils;

import com.welrovan.oreo.R;

public final class StrokeColorAdapter extends RecyclerView.Adapter {
	public RecyclerView recyclerView;
	public final Context context;
	/**
	 * Index i here pairs with labels[i]; getItemCount uses the length of this array.
	 */
	public int[] drawableIds = {
		R.drawable.theme_stroke_color_none,
		R.drawable.theme_stroke_color_transparent,
		R.drawable.theme_stroke_color_white,
		R.drawable.theme_stroke_color_blue,
		R.drawable.theme_stroke_color_green,
		R.drawable.theme_stroke_color_pink,
		R.drawable.theme_stroke_color_autofit,
		R.drawable.theme_stroke_color_more};
	public String[] labels = {
			"None",
			"Translucent",
			"White",
			"Blue",
			"Green",
			"Pink",
			"Auto fit",
			"More"};
	final public IconShapeModel owner;

	public StrokeColorAdapter(IconShapeModel owner, Context context) {
		this.owner = owner;
		this.context = context;
    	context.getResources().getDisplayMetrics();
        // Both arrays are replaced together, which keeps them the same length and aligned index by
        // index.
        if (context.getPackageName().equals("com.newdroid.launcher")) {
            drawableIds = new int[] {
                    R.drawable.theme_stroke_color_none,
                    R.drawable.theme_stroke_color_autofit,
                    R.drawable.theme_stroke_color_transparent,
                    R.drawable.theme_stroke_color_white,
                    R.drawable.theme_stroke_color_blue,
                    R.drawable.theme_stroke_color_green,
                    R.drawable.theme_stroke_color_pink,
                    R.drawable.theme_stroke_color_more};
            labels = new String[] {
    			"None",
    			"Auto fit",
    			"Translucent",
    			"White",
    			"Blue",
    			"Green",
    			"Pink",
    			"More"};
        }
	}

	@Override
	public int getItemCount() {
		return drawableIds.length;
	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		// Stored because binding reads this view's measured width, so the adapter must be attached
		// before any item is bound.
		this.recyclerView = recyclerView;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(context);
		TwoImageTitleBase binding = (TwoImageTitleBase)DataBindingUtil.inflate(inflater, R.layout.icon_stroke_edit_item, parent, false);
		StrokeColorViewHolder holder = new StrokeColorViewHolder(binding.getRoot());
		holder.binding = binding;
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int icon) {
		StrokeColorViewHolder scv = ((StrokeColorViewHolder)holder);
        ViewGroup.LayoutParams layoutParams = scv.binding.firstImage.getLayoutParams();
        // Example: a list 1080 pixels wide gives square images of 270 pixels, so four items fill
        // the width.
        layoutParams.width =layoutParams.height = recyclerView.getMeasuredWidth() / 4 ;

		final TwoImageTitleBase ba = scv.binding;
		ViewGroup.LayoutParams imageParams = ba.secondImage.getLayoutParams();
		imageParams.width = imageParams.height = recyclerView.getMeasuredWidth() / 4;
		// Holders are reused, so every bind sets the selected state explicitly, and only the
		// model's selected index is marked.
		if (owner.selectedStroke == icon) {
		    ba.secondImage.setSelected(true);
		}
		else {
		    ba.secondImage.setSelected(false);
		}
		ba.secondImage.setImageDrawable(ListUtils.getDrawable(context, drawableIds[icon]));
		ba.titleView.setText(labels[icon]);
		// Each bind creates a new listener that carries the index this holder now shows.
		ba.secondImage.setOnClickListener(new StrokeOptionClickListener(this, icon));
	}

}
