/*
 * Backs a list of wallpaper categories from two parallel arrays: images holds resource ids that
 * Glide loads into each row, and labels holds the matching names. There is no constructor, so
 * context, inflater, the arrays and itemHeight are set directly on the fields before the adapter
 * is used.
 */
package app.dispatch2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;

// This adapter shows the category list of wallpaper type
public final class WallpaperCategoryAdapter extends BaseAdapter {
    public Context context;
    public LayoutInflater inflater;
    public int[] images;
    public String[] labels;
    public int itemHeight;

    public final int getCount() {
        // A null images array reports an empty list; labels must be at least as long as images.
        if (images != null) return images.length;
        else return 0;
    }

    public final Object getItem(int position) {
        return images[position];
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.wallpaper_category_view_item, parent, false);
            // The height is applied only on first inflation; recycled views keep the height they
            // already have.
            view.getLayoutParams().height = itemHeight;
        }
        final ImageView mImg = view.findViewById(R.id.wallpaper_category_pic);
        final TextView mName = view.findViewById(R.id.wallpaper_category_name);
        Glide.with(context).load(images[position]).into(mImg);
        mName.setText(labels[position]);

        // The tag carries the label, so code holding the row view can read its category name.
        view.setTag(labels[position]);
        return view;
    }
}
