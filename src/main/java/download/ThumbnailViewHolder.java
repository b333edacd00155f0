/*
 * Holds one list row's views. The constructor only passes the row to RecyclerView.ViewHolder, so
 * all five fields stay null until assigned.
 */
package download;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView subtitle;
    public ImageView thumbnail;
    public LinearLayout container;
    public ImageView badge;

    public ThumbnailViewHolder(View itemView) {
        super(itemView);
    }
}
