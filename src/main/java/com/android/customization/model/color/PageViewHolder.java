package com.android.customization.model.color;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.android.wallpaper.widget.PageIndicator;

/** One page of the colour section: its option grid and page indicator. */
public final class PageViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    public PageIndicator pageIndicator;

    public PageViewHolder(View itemView) {
        super(itemView);
    }
}
