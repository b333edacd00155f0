/*
 * Shows the top sites as icon and name cells. Icons are loaded asynchronously with Glide, with a
 * placeholder until they arrive, and a click opens the site's address through Digits.openUrl. A
 * null site list shows nothing.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.search.model.HotWordInfo;
import com.welrovan.oreo.R;

import java.util.List;

import v4.Digits;

/**
 * The top sites card: each site's icon (fetched from its icon link) and name; a click opens the
 * site as "http:" + url. clickListener is the listener object the search screen hands in.
 */
public final class TopSitesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<HotWordInfo> sites;
    public Object clickListener;

    @Override
    public int getItemCount() {
        return sites == null ? 0 : sites.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_top_site_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HotWordInfo site = sites.get(position);
        ((TextView) holder.itemView.findViewById(R.id.top_site_name)).setText(site.text);
        ImageView icon = holder.itemView.findViewById(R.id.top_site_icon);
        // With a null icon link, no load is started and the image view is left as it is.
        if (site.icon != null) {
            Glide.with(context).load(site.icon.startsWith("//") ? "http:" + site.icon : site.icon)
                    .placeholder(R.drawable.search_top_site_placeholder).into(icon);
        }
        holder.itemView.setOnClickListener(v -> Digits.openUrl(context, "http:" + site.url));
    }
}
