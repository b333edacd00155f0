/*
 * Grid adapter that pairs each icon id with the label at the same index and shows both in a
 * theme_category_view_item cell tagged with the label.
 */
package app.dispatch2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;

public final class ThemeCategoryAdapter extends BaseAdapter {

	public int iconIds[];
	public String labels[];
	public LayoutInflater mInflater;
	public Context context;
	@Override
	public int getCount() {
		// The count comes from iconIds alone, so labels must be at least as long or getView
		// throws. With null icons, the grid is empty.
		return iconIds != null ? iconIds.length : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return iconIds[arg0];
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// mInflater is a public field the caller must set before the first cell is built.
			convertView = mInflater.inflate(R.layout.theme_category_view_item, arg2, false);
			}
		ImageView imageview = (ImageView) convertView.findViewById(R.id.theme_category_pic);
		TextView textview = (TextView) convertView.findViewById(R.id.theme_category_name);
		imageview.setImageResource(iconIds[position]);
		textview.setText(labels[position]);
		convertView.setTag(labels[position]);
		return convertView;
	}

}
