/*
 * Holder for a favorites cell. The constructor leaves the icon field unset, so the adapter must
 * assign it.
 */
package favorites;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A favorites grid cell (layout favorites_item). */
public final class FavoriteHolder extends RecyclerView.ViewHolder {
    public ImageView icon;

    public FavoriteHolder(View itemView) {
        super(itemView);
    }
}
