/*
 * Finds the icon, title and clickable container of one toolbox cell once, so binding only sets
 * their content.
 */
package holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

/** One toolbox cell: icon over title, the whole cell clickable. */
public final class ToolViewHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final ImageView icon;
    public final TextView title;
    public final View container;

    /**
     * Each lookup searches itemView's tree and gives null when the inflated layout has no view
     * with that id.
     */
    public ToolViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        icon = itemView.findViewById(R.id.sidebar_tool_icon);
        title = itemView.findViewById(R.id.sidebar_tool_title);
        container = itemView.findViewById(R.id.sidebar_tool_container);
    }
}
