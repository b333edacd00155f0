package holder;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.AppInfo;
import com.welrovan.oreo.R;
import com.welrovan.sidebar.view.ItemAdapter;

import java.util.List;

import favorites.FavoriteItem;
import favorites.FavoritesAdapter;
import window.WindowUtils;

/**
 * The sidebar's favorites card (layout tool_list): a five-column grid of the favorite apps and an
 * add slot, drawn by ItemAdapter's favorites type. The slots are rebuilt from the shared component
 * list each time the card is attached, since the sidebar refills that list in place on reload.
 */
public final class FavoritesViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
    public final Context context;
    public final FavoritesAdapter favorites;
    public final ItemAdapter adapter;
    public List favoriteComponents;

    public FavoritesViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        favorites = new FavoritesAdapter(context);
        favorites.padding = WindowUtils.dpToPx(8f, context.getResources().getDisplayMetrics());
        adapter = new ItemAdapter(favorites, 4);
        RecyclerView grid = itemView.findViewById(R.id.sidebar_tool_collection);
        grid.setLayoutManager(new GridLayoutManager(context, 5));
        grid.setAdapter(adapter);
        itemView.addOnAttachStateChangeListener(this);
    }

    /** Shows these components (ComponentName entries) and keeps the list for later refreshes. */
    public void setFavorites(List components) {
        favoriteComponents = components;
        refresh();
    }

    public void refresh() {
        favorites.items.clear();
        PackageManager pm = context.getPackageManager();
        if (favoriteComponents != null) {
            for (Object o : favoriteComponents) {
                ComponentName cn = (ComponentName) o;
                FavoriteItem item = new FavoriteItem();
                item.component = cn;
                item.key = cn.flattenToString();
                item.intent = AppInfo.makeLaunchIntent(cn);
                try {
                    item.icon = pm.getActivityIcon(cn);
                } catch (PackageManager.NameNotFoundException e) {
                    // An app that is gone keeps its slot with the tinted placeholder.
                }
                favorites.items.add(item);
            }
        }
        FavoriteItem add = new FavoriteItem();
        add.isAdd = true;
        favorites.items.add(add);
        favorites.colors = new int[favorites.items.size()];
        for (int i = 0; i < favorites.colors.length; i++) {
            favorites.colors[i] = Color.HSVToColor(new float[] {(i * 67) % 360, 0.5f, 0.9f});
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        refresh();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
