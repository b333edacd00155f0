/*
 * Renders IconTextItem rows as a text label and an icon, inflating rows with the LayoutInflater
 * held in the owner's source field. An icon is shown only when it is a BitmapDrawable whose bitmap
 * has not been recycled.
 */
package app.iconedit;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.editlib.EditInfoActivity;
import com.welrovan.oreo.R;

import java.util.ArrayList;

public final class IconTextAdapter extends ArrayAdapter<IconTextItem> {
    public final ThemePageListener owner;
    public final int layoutId;
    
    public IconTextAdapter(ThemePageListener owner, EditInfoActivity activity, ArrayList items) {
        super(activity, R.layout.icon_text_item, items);
        this.owner = owner;
        this.layoutId = R.layout.icon_text_item;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ThemePageListener owner = this.owner;
        if (view == null) view = ((LayoutInflater) owner.source).inflate(layoutId, null, false);
        IconTextItem item = (IconTextItem) getItem(position);
        TextView textView = (TextView) view.findViewById(R.id.text);
        textView.setText(item.label);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        // Clearing first keeps a reused row from showing the previous item's icon when the new one
        // can't be shown.
        imageView.setImageDrawable(null);
        try {
            // A recycled bitmap also drops the item's icon; a null or non-bitmap icon throws and
            // is ignored, leaving the image empty.
            if (!((BitmapDrawable) item.icon).getBitmap().isRecycled()) imageView.setImageDrawable(item.icon);
            else
                item.icon = null;
        } catch (Exception ignored) {
        }
        return view;
    }
}
