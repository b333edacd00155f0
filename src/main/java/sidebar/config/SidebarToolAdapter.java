package sidebar.config;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ClickDispatcher3;
import app.dispatch2.ActionClickListener2;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.BubbleTextView;
import com.welrovan.sidebar.view.SidebarEyeOverlay;
import com.welrovan.sidebar.view.XiaomiEyeOverlay;

import listeners.TimePickedListener;
import settings.EyeProtectionSettings;
import util.ThemeUtils;
import holder.ToolViewHolder;

import java.util.ArrayList;

/**
 * Binds sidebar tool tiles from a list of BubbleTextView items, copying each item's top icon and
 * text into a ToolViewHolder and attaching a click action by position. Positions 0 and 3 use
 * ToolClickListener modes, position 4 is the eye-protection tile whose long press opens
 * EyeProtectionActivity, and positions from 5 on use a TimePickedListener with their item. The
 * showing, pending and panel fields hold eye-protection overlay state that ToolDismissListener
 * reads and changes.
 */
public final class SidebarToolAdapter extends RecyclerView.Adapter {
	public Context context;
	public LayoutInflater inflater;
	public ArrayList items;
	public SidebarEyeOverlay primaryPanel;
	public XiaomiEyeOverlay secondaryPanel;
	public boolean showing;
	public boolean pending;
	public ToolViewHolder currentHolder;

	@Override
	public final int getItemCount() {
		// A null list counts as empty, so nothing is bound until items is set.
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public final int getItemViewType(int position) {
		// Row 0 gets type 1 and its own layout; every other row gets type 2.
		return position == 0 ? 1 : 2;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ToolViewHolder viewHolder = (ToolViewHolder) holder;
		// This keeps the most recently bound holder, whatever its position.
		currentHolder = viewHolder;

		Object item = this.items.get(position);
		// A null entry is skipped, which leaves a recycled holder showing its earlier content.
		if(item != null) {
			// Index 1 of getCompoundDrawables is the top drawable.
			Drawable drawable = ((BubbleTextView) this.items.get(position)).getCompoundDrawables()[1];
			Context context = this.context;
			int color = ThemeUtils.getThemeColor(context);
			// Only the first five tiles are tinted, and only when the theme colour is not -1.
			if(position < 5 && color != -1) {
				drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			}

			viewHolder.icon.setImageDrawable(drawable);
			CharSequence text = ((BubbleTextView) this.items.get(position)).getText();
			viewHolder.title.setText(text);
			View clickTarget = viewHolder.container;
			// The long-press listener is cleared first because recycled holders keep their
			// listeners and only position 4 sets one.
			clickTarget.setOnLongClickListener(null);
			if(position == 0) {
				clickTarget.setOnClickListener(new ToolClickListener(this, 0));
			} else if(position == 1) {
				clickTarget.setOnClickListener(new ClickDispatcher3(this, 12));
			} else if(position == 2) {
				clickTarget.setOnClickListener(new androidx.appcompat.app.c_2(this, 16));
			} else if(position == 3) {
				clickTarget.setOnClickListener(new ToolClickListener(this, 1));
			} else if(position == 4) {
				boolean eyeProtectionOn = EyeProtectionSettings.isProtectionEnabled(context);
				ImageView itemImage = viewHolder.icon;
				// The eye tile's icon follows the stored setting: a fixed green when protection is
				// on, the theme colour when it is off.
				if(eyeProtectionOn) {
					itemImage.setColorFilter(Color.parseColor("#69DF4D"));
				} else {
					itemImage.setColorFilter(color);
				}
				clickTarget.setOnClickListener(new ActionClickListener2(4, this, viewHolder));
				clickTarget.setOnLongClickListener(new EyeProtectionLongClickListener(this));
			} else {
				BubbleTextView it = (BubbleTextView) this.items.get(position);
				clickTarget.setOnClickListener(new TimePickedListener(2, this, it));
			}
		}

	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = this.inflater;
		Context context = this.context;
		return viewType == 1
						? new ToolViewHolder(context, inflater.inflate(R.layout.sidebar_tool_item, parent, false))
						: new ToolViewHolder(context, inflater.inflate(R.layout.sidebar_tool_item2, parent, false));
	}
}
