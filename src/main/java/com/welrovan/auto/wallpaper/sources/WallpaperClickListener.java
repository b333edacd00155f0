package com.welrovan.auto.wallpaper.sources;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.IconConfig;

/**
 * Click listener of several lists; kind picks the role. Kind 2: a config of the icon studio home
 * (owner its view holder, item the IconConfig) opens the editor on it.
 */
public class WallpaperClickListener implements View.OnClickListener {
    private final int kind;
    private final Object owner;
    private final Object item;

    public WallpaperClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 2: {
                View itemView = ((RecyclerView.ViewHolder) owner).itemView;
                Intent intent = new Intent().setClassName(itemView.getContext(), "com.galnerel.edit.studio.MainActivity");
                intent.putExtra("config", ((IconConfig) item).getTitle());
                itemView.getContext().startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
