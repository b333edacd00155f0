/*
 * Holds a card row's icon and title views; the constructor leaves both null, so whoever creates
 * the holder must assign them.
 */
package search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {
	public ImageView icon;
	public TextView title;

	public CardViewHolder(View view) {
		super(view);
	}
}
