package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.search.SearchActivity;
import com.torrovex.launcher.AppInfo;
import com.welrovan.oreo.R;

import java.util.List;

import app.dispatch2.ActionClickListener2;

/**
 * Grid of apps on the search screen (the ranked results). A click launches the app
 * (ActionClickListener2 kind 6).
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final SearchActivity activity;
    public final List<AppInfo> items;
    public final boolean isOsLauncher;

    /**
     * The list is stored as given, so later changes by the caller show once the adapter is
     * notified. Every element must be an AppInfo, or binding it throws a ClassCastException.
     */
    public SearchResultAdapter(SearchActivity activity, List items, boolean isOsLauncher) {
        this.activity = activity;
        this.items = items;
        this.isOsLauncher = isOsLauncher;
    }

    @Override
    public int getItemCount() {
        // Unlike the other adapters, there is no null check here, so items must be non-null.
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.search_app_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each bind reads the title and the already decoded bitmap straight from the AppInfo; no
        // loading happens here.
        AppInfo app = items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.search_app_title)).setText(app.title);
        ((ImageView) holder.itemView.findViewById(R.id.search_app_icon)).setImageBitmap(app.iconBitmap);
        // A new listener is made per bind from this adapter and the holder, so a recycled cell
        // gets the listener of its current item.
        holder.itemView.setOnClickListener(new ActionClickListener2(6, this, holder));
    }
}
