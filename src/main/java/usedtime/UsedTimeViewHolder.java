package usedtime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** One row of the usage list: rank, icon, name, use count and time. */
public final class UsedTimeViewHolder extends RecyclerView.ViewHolder {
    public TextView indexText;
    public ImageView appIcon;
    public TextView appName;
    public TextView useCount;
    public TextView useTime;

    public UsedTimeViewHolder(View view) {
        super(view);
    }
}
