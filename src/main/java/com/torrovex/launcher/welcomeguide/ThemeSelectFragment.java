/*
 * Shows the fixed THEMES table as a two-column grid of cards and tracks the checked card in the
 * public field selected. getThemeSelected maps that index back to a ThemeInfo. A tap stores the
 * card's current adapter position and redraws the whole grid, so only that card shows as checked.
 * ThemeInfo bundles the package name, wallpaper drawable, icon name and title resource of one
 * card.
 */
package com.torrovex.launcher.welcomeguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.databinding.ThemeSelectItemLayoutBindingImpl;
import com.torrovex.launcher.databinding.ThemeSelectLayoutBindingImpl;

/**
 * Theme page of the welcome guide (RR build): one card per bundled theme; the activity applies
 * the checked one's theme package, wallpaper, icon adapter and dock shape ({@link #selected}).
 */
public class ThemeSelectFragment extends Fragment {

    /**
     * An immutable record for one card; titleRes is only read when the card's label is bound
     * below.
     */
    public static final class ThemeInfo {
        public final String themePkg;
        public final int wallpaperId;
        public final String iconId;
        final int titleRes;

        ThemeInfo(String themePkg, int wallpaperId, String iconId, int titleRes) {
            this.themePkg = themePkg;
            this.wallpaperId = wallpaperId;
            this.iconId = iconId;
            this.titleRes = titleRes;
        }
    }

    /**
     * Array order is grid order: the card index equals the array index, and selected indexes this
     * array. The first three entries share one package and title and differ only in wallpaper and
     * icon name.
     */
    private static final ThemeInfo[] THEMES = {
        new ThemeInfo("com.oro.launcher.o.s8_no_unity", R.drawable.theme_preview_android_wp_samsung_1_large,
            "theme_preview_android_wp_samsung_1_large", R.string.android_o_s8_theme),
        new ThemeInfo("com.oro.launcher.o.s8_no_unity", R.drawable.theme_preview_android_wp_samsung_2_large,
            "theme_preview_android_wp_samsung_2_large", R.string.android_o_s8_theme),
        new ThemeInfo("com.oro.launcher.o.s8_no_unity", R.drawable.theme_preview_android_wp_samsung_3_large,
            "theme_preview_android_wp_samsung_3_large", R.string.android_o_s8_theme),
        new ThemeInfo("com.oro.launcher.o.round", R.drawable.theme_preview_android_wp_samsung_large,
            "theme_preview_android_wp_samsung_large", R.string.android_o_s8_unity_theme),
    };

    /** Index of the checked card. */
    public int selected = 0;

    /**
     * selected must stay within 0 to THEMES.length - 1; with the default 0 this returns the first
     * entry.
     */
    public ThemeInfo getThemeSelected() {
        return THEMES[selected];
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.theme_select_layout, container, false);
        ThemeSelectLayoutBindingImpl binding = new ThemeSelectLayoutBindingImpl(root);
        // Two columns, so the four cards form two rows.
        binding.selectRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.selectRv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.theme_select_item_layout, parent, false);
                return new ItemHolder(new ThemeSelectItemLayoutBindingImpl(item));
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ThemeSelectItemLayoutBindingImpl item = ((ItemHolder) holder).binding;
                ThemeInfo info = THEMES[position];
                item.themeIv.setImageResource(info.wallpaperId);
                item.themeCheckTv.setText(info.titleRes);
                // The checked state is recomputed from selected on every bind, so a recycled view
                // never keeps an old check.
                item.themeCheckIv.setChecked(position == selected);
                // The listener asks the holder for its position at tap time instead of capturing
                // position, which can be out of date when the tap comes.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = holder.getBindingAdapterPosition();
                        // NO_POSITION means the holder is no longer bound to an item, so the tap
                        // is ignored.
                        if (pos == RecyclerView.NO_POSITION) {
                            return;
                        }
                        selected = pos;
                        // A full refresh rebinds both the old and the new card, so their check
                        // states swap.
                        notifyDataSetChanged();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return THEMES.length;
            }
        });
        return root;
    }

    /** Keeps an item's binding, made once per item view. */
    private static final class ItemHolder extends RecyclerView.ViewHolder {
        /**
         * Kept here so that binding reuses these views instead of looking them up again.
         */
        final ThemeSelectItemLayoutBindingImpl binding;

        ItemHolder(ThemeSelectItemLayoutBindingImpl binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
