/*
 * Shows one switch per title and binds each row to a boolean in the sidebar_pref preferences,
 * defaulting to true; flipping a switch writes the new value through SwitchChangeListener. The
 * enabled flag turns every switch on or off at its next bind.
 */
package sidebar.config;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import java.util.ArrayList;

public final class SidebarConfigAdapter extends RecyclerView.Adapter {
	public final ArrayList titles;
	public final SharedPreferences prefs;
	public boolean enabled;

	public SidebarConfigAdapter(ArrayList titles, RecyclerView parent) {
		this.enabled = true;
		this.titles = titles;
		this.prefs = parent.getContext()
						.getSharedPreferences("sidebar_pref", 0);
	}

	@Override
	public final int getItemCount() {
		return this.titles.size();
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		SwitchViewHolder viewHolder = (SwitchViewHolder) holder;
		String key;
		// Rows 0 to 3 each have their own key, and every row from 4 onward shares load_news.
		if(position == 0) {
			key = "showFavorites";
		} else if(position == 1) {
			key = "showMemoryClean";
		} else if(position == 2) {
			key = "showBatteryManage";
		} else if(position == 3) {
			key = "showStorageManage";
		} else {
			key = "load_news";
		}

		viewHolder.toggle.setText((CharSequence) this.titles.get(position));
		boolean value = this.prefs.getBoolean(key, true);
		// The old listener is removed before setChecked; otherwise a recycled holder's listener
		// would write this row's value under the previous row's key.
		viewHolder.toggle.setOnCheckedChangeListener(null);
		viewHolder.toggle.setChecked(value);
		viewHolder.toggle.setEnabled(this.enabled);
		viewHolder.toggle.setOnCheckedChangeListener(new SwitchChangeListener(this, key));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		View view = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.siderbar_configs_item, parent, false);
		SwitchViewHolder holder = new SwitchViewHolder(view);
		// The holder receives row clicks, but its onClick does nothing.
		view.setOnClickListener(holder);
		holder.toggle = (SwitchCompat) view.findViewById(R.id.item_sign);

		return holder;
	}
}
