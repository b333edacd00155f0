package app.iconpicker2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;

/** One group page of the icon colour packs: its option grid and page indicator. */
public final class IconPackPageViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView pageContainer;
    public PageIndicator pageIndicator;

    public IconPackPageViewHolder(View view) {
        super(view);
    }
}
