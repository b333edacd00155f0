/*
 * Holds the views of one theme row for a RecyclerView. The constructor only passes the row view
 * up, so the fields start null and must be assigned before ClickHandler reads likeCount and
 * likeIcon.
 */
package app.dispatch2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeViewHolder2 extends RecyclerView.ViewHolder {
    public ImageView thumbnail;
    public ImageView badge;
    public TextView title;
    public LinearLayout container;
    public LinearLayout actionLayout;
    public TextView likeCount;
    public ImageView likeIcon;

    public ThemeViewHolder2(View view) {
        super(view);
    }
}
