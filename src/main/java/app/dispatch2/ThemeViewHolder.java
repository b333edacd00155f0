/*
 * RecyclerView holder with public slots for a theme cell's container, image and name; the
 * constructor only passes the view on, so callers fill the slots.
 */
package app.dispatch2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder extends RecyclerView.ViewHolder
{
    public RelativeLayout container;
    public ImageView imageView;
    public TextView nameView;

    public ThemeViewHolder(View view)
    {
        super(view);
    }
}
