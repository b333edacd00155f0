/*
 * Shows one page of up to eight icon pack tiles, reading the shared option list and selection from
 * the section. Binding gives each tile a click listener. selectOption records the choice in the
 * section, redraws the old and new tiles, saves the pack name in preferences and sets the
 * wallpaper view model's live data to true.
 */
package app.iconpicker2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTitleBase;
import androidx.databinding.DataBindingUtil;
import app.util.ListUtils;

import com.android.customization.model.iconpack.IconPack2Option;
import com.welrovan.oreo.R;
import com.lib.request.Request;

import java.util.ArrayList;

public final class IconPackAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final DisplayMetrics metrics;
    /**
     * Zero-based page index: the tiles on this page map to options page*8 through page*8+7.
     */
    public int page = 0;
    public final IconPackSection section;

    public IconPackAdapter(IconPackSection iconPackSection, Context context) {
        this.section = iconPackSection;
        this.context = context;
        this.metrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Makes the given option the only selected one. The section remembers which adapter and
     * position hold the current highlight, so when the selection moves to another page, the old
     * page's tile is redrawn unselected as well.
     */
    public final void selectOption(IconPack2Option iconPack2Option, int position) {
        IconPackSection iconPackSection = this.section;
        iconPackSection.selectedOptions.clear();
        iconPackSection.selectedOptions.add(iconPack2Option);
        notifyItemChanged(position);
        RecyclerView.Adapter previousAdapter = iconPackSection.adapter;
        if (previousAdapter != null) {
            previousAdapter.notifyItemChanged(iconPackSection.selectedPage);
        }
        iconPackSection.selectedPage = position;
        iconPackSection.adapter = this;
        ListUtils.getPrefs(iconPackSection.context).edit().putString("theme_icon_pack_preview", ((IconPack2Option) iconPackSection.selectedOptions.get(0)).name).apply();
        iconPackSection.wallpaperSource.getLiveData().setValue(Boolean.TRUE);
        iconPackSection.refreshEnabledState();
    }

    @Override
    public final int getItemCount() {
        // Each page shows up to eight icon packs
        int size = this.section.options.size();
        // The last page shows the remainder: with 11 options, page 0 shows 8 and page 1 shows 11 -
        // 8 = 3.
        return Math.min(8, size - this.page * 8);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IconPackViewHolder iconPackViewHolder = (IconPackViewHolder) holder;
        ViewGroup.LayoutParams layoutParams = iconPackViewHolder.itemView.getLayoutParams();
        // Four tiles span 90% of the screen width. On a 1080-pixel screen each tile is 1080*0.9/4
        // = 243 px wide and 272 px tall after the 1.12 ratio.
        layoutParams.width = (int) ((this.metrics.widthPixels * 0.9d) / 4.0d);
        layoutParams.height = (int) (layoutParams.width * 1.12f);
        int pageStart = (this.page * 8) + position;
        ArrayList arrayList = this.section.options;
        IconPack2Option iconPack2Option = (IconPack2Option) arrayList.get(pageStart);
        ImageTitleBase imageTitleBase = iconPackViewHolder.binding;
        imageTitleBase.titleView.setText(iconPack2Option.name);
        // The title is set but hidden (4 is View.INVISIBLE), so it still keeps its space in the
        // layout.
        imageTitleBase.titleView.setVisibility(4);
        if (this.section.selectedOptions.contains(iconPack2Option)) {
            iconPackViewHolder.itemView.setSelected(true);
        } else {
            iconPackViewHolder.itemView.setSelected(false);
        }
        ImageView imageView = imageTitleBase.imageView;
        // Bundled packs carry a drawable id and draw it at 62% of the tile width. Other packs load
        // their preview URL through the request helper. With neither, the view keeps its previous
        // image.
        if (((IconPack2Option) arrayList.get(pageStart)).drawableId > 0) {
            Drawable drawable = ListUtils.getDrawable(this.context, ((IconPack2Option) arrayList.get(pageStart)).drawableId);
            int iconSize = (int) (layoutParams.width * 0.62f);
            drawable.setBounds(0, 0, iconSize, iconSize);
            imageView.setImageDrawable(drawable);
        } else if (!TextUtils.isEmpty(((IconPack2Option) arrayList.get(pageStart)).preview_url)) {
            Request.instance.getClass();
            Request.Companion.setPreview(this.context, imageView, iconPack2Option.preview_name, iconPack2Option.preview_url);
        }
        // The tag holds the option so that the click listener can read it back from the view.
        iconPackViewHolder.itemView.setTag(arrayList.get(pageStart));
        iconPackViewHolder.itemView.setOnClickListener(new IconPackClickListener(this, iconPack2Option, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ImageTitleBase imageTitleBase = (ImageTitleBase) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.icon_pack_edit_item, viewGroup, false);
        IconPackViewHolder iconPackViewHolder = new IconPackViewHolder(imageTitleBase.getRoot());
        iconPackViewHolder.binding = imageTitleBase;
        return iconPackViewHolder;
    }
}
