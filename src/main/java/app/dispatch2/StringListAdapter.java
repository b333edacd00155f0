/*
 * List adapter that shows each string of items in a list_dialog_item row and tags the row with the
 * same string, so click handlers can read it from the view.
 */
package app.dispatch2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrovan.oreo.R;

import java.util.ArrayList;

public final class StringListAdapter extends BaseAdapter
{
	public ArrayList items;
	public Context context;
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int p1)
	{
		return items.get(p1);
	}

	@Override
	public long getItemId(int p1)
	{
		return p1;
	}

	@Override
	public View getView(int p1, View p2, ViewGroup p3)
	{
		if(p2 == null){
			LayoutInflater inflate=LayoutInflater.from(context);
			// The row is inflated with no parent, so the layout params from its XML root are not
			// applied.
			p2=inflate.inflate(R.layout.list_dialog_item, null);
		}
		// Items must be Strings, because any other element fails this cast.
		String itemName = (String)items.get(p1);
		TextView nameTextView = (TextView)p2.findViewById(R.id.text);
		nameTextView.setText(itemName);
		p2.setTag(itemName);
		return p2;
	}

}
