/*
 * Holds one stroke color item; StrokeColorAdapter sets the binding right after it creates the
 * holder.
 */
package app.iconsettings;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TwoImageTitleBase;

final public class StrokeColorViewHolder extends RecyclerView.ViewHolder {
	public TwoImageTitleBase binding;

	public StrokeColorViewHolder(View view) {
		super(view);
	}
}
