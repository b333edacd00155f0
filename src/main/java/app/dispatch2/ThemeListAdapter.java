/*
 * Fills a grid with icon packs from a list of ThemeItem. getView reuses or inflates a
 * theme_list_item cell and sets its title and applied mark. It then loads the pack's app icon from
 * the package manager, falling back to the store drawable. When a listener is set, the same one is
 * put on every cell, so it must tell the cells apart itself, for example by their tag or position.
 */
package app.dispatch2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;

import themedata.ThemeItem;

import java.util.ArrayList;

/**
 * Grid cells of the installed icon packs: the pack's app icon, its title and a mark on the applied
 * one. The last item (no package) is the "find more" cell.
 */
public final class ThemeListAdapter extends BaseAdapter {
    public Context owner;
    public View.OnClickListener listener;
    public final ArrayList items;

    public ThemeListAdapter(Context context, ArrayList items) {
        this.owner = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an item's id changes when the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.theme_list_item, parent, false);
        ThemeItem item = (ThemeItem) items.get(position);
        ImageView icon = view.findViewById(R.id.theme_icon);
        ((TextView) view.findViewById(R.id.theme_name)).setText(item.title);
        view.findViewById(R.id.theme_applied).setVisibility(item.isApplied ? View.VISIBLE : View.GONE);
        try {
            icon.setImageDrawable(parent.getContext().getPackageManager().getApplicationIcon(item.packageName));
        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            icon.setImageResource(R.drawable.store_more_icon_packs);
        }
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }
}
