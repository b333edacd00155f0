package holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.CleanupToolView;

/** The memory-clean card; rootView, cleanupView and context are set by the sidebar. */
public final class MemoryCleanViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public CleanupToolView cleanupView;
    public Context context;

    public MemoryCleanViewHolder(View itemView) {
        super(itemView);
    }
}
