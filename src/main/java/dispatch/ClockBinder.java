/*
 * Adapter that shows ThemeItem entries in theme_list_item cells, each with a name, an applied
 * marker and an icon. Position 0 always becomes a store-more cell that switches the hosting store
 * activity to its theme tab. Every other cell loads a wallpaper preview or an app icon and hands
 * its clicks to ThemeItemClickListener. updateSelection scans the list to record which item
 * carries the selected flag in selectedPosition and selectedTheme.
 */
package dispatch;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.ThemeItemClickListener;

import com.bumptech.glide.Glide;
import com.welrovan.oreo.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import themedata.ThemeItem;
import util.ThemeUtils;

/**
 * Cells of MineThemeView: position 0 is the "find more" cell (back to the store's theme page),
 * every other one a theme (selected = the applied one, marked) that opens its apply screen.
 */
public final class ClockBinder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list. Every element is cast to ThemeItem, so any other type throws ClassCastException on
     * bind or in updateSelection.
     */
    public final ArrayList themes;
    public final HashMap<String, Integer> iconColors = new HashMap<>();
    /**
     * -1 means no item is selected; set by updateSelection.
     */
    public int selectedPosition = -1;
    public ThemeItem selectedTheme;

    public ClockBinder(Context context, ArrayList themes) {
        this.context = context;
        this.themes = themes;
    }

    /** Marks the selected theme as the one the binder tracks. */
    public void updateSelection() {
        selectedPosition = -1;
        selectedTheme = null;
        // Scans the whole list without breaking, so if several items are selected the last one
        // wins. For example, flags at 2 and 5 leave selectedPosition at 5.
        for (int i = 0; i < themes.size(); i++) {
            if (((ThemeItem) themes.get(i)).selected) {
                selectedPosition = i;
                selectedTheme = (ThemeItem) themes.get(i);
            }
        }
    }

    @Override
    public int getItemCount() {
        return themes.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.theme_list_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ThemeItem item = (ThemeItem) themes.get(position);
        ImageView icon = view.findViewById(R.id.theme_icon);
        ((TextView) view.findViewById(R.id.theme_name)).setText(item.name);
        view.findViewById(R.id.theme_applied).setVisibility(item.selected ? View.VISIBLE : View.GONE);
        // Position 0 gets the store-more icon and a click that checks the theme tab only when the
        // context is the store tab host; in any other context the click does nothing.
        if (position == 0) {
            icon.setImageResource(R.drawable.store_more_icon_packs);
            view.setOnClickListener(v -> {
                if (context instanceof KKStoreTabHostActivity) {
                    ((KKStoreTabHostActivity) context).tabGroup.check(R.id.theme_tab);
                }
            });
            // Returning here keeps the theme click listener off cell 0.
            return;
        }
        if (item.isFileTheme) {
            // File themes load wallpaper.jpg from the theme folder if it exists; otherwise they
            // load wallpaper.png without checking that it exists.
            File jpg = new File(ThemeUtils.themePath + item.name + "/wallpaper.jpg");
            File png = new File(ThemeUtils.themePath + item.name + "/wallpaper.png");
            Glide.with(context).load(jpg.exists() ? jpg : png).placeholder(R.drawable.store_more_icon_packs).into(icon);
        } else {
            try {
                icon.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                icon.setImageResource(R.drawable.store_more_icon_packs);
            }
        }
        // Kind 0 of ThemeItemClickListener, given this adapter, the item and its position.
        view.setOnClickListener(new ThemeItemClickListener(this, item, position, 0));
    }
}
