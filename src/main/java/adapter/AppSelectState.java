package adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import java.util.ArrayList;

import anim.FabAnimatorHolder;
import app.dispatch2.ClickHandler;
import appinfo.AppItem;
import selectapps.AppItemHolder;

/**
 * The app picker's plain list (when the paged grid is not used): each app with its check mark; a
 * click toggles it within the picker's maximum (ClickHandler kind 3).
 */
public final class AppSelectState extends RecyclerView.Adapter<AppItemHolder> {
    public LayoutInflater inflater;
    public ArrayList<AppItem> apps;
    public RecyclerView recyclerView;
    public FabAnimatorHolder animatorHolder;

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public AppItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppItemHolder(inflater.inflate(R.layout.app_select_apps_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AppItemHolder holder, int position) {
        AppItem app = apps.get(position);
        holder.checkView.setImageResource(app.checked ? R.drawable.app_check : R.drawable.app_uncheck);
        holder.iconView.setImageBitmap(app.icon);
        holder.titleView.setText(app.title);
        holder.itemView.setOnClickListener(new ClickHandler(this, 3, app, holder));
    }
}
