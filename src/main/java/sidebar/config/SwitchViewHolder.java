/*
 * Holds one settings row; toggle stays null until the adapter assigns it, and row clicks are
 * accepted but ignored.
 */
package sidebar.config;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

public final class SwitchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
	public SwitchCompat toggle;

	public SwitchViewHolder(View view) {
		super(view);
	}

	@Override
	public final void onClick(View view) {}
}
