package com.welrovan.auto.wallpaper.sources;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.bean.IconConfig;
import com.welrovan.auto.wallpaper.room.Source;

import app.jalrovik.ui.DecorationAdapter;
import app.jalrovik.ui.DecorationConfigFragment;
import app.jalrovik.ui.ImageOptionAdapter;

/**
 * Click listener of several lists; kind picks the role. Kind 0: a source's settings button in the
 * auto-wallpaper chooser (owner the fragment, item the Source) opens that source's settings screen.
 * Kind 2: a config of the icon studio home (owner its view holder, item the IconConfig) opens the
 * editor on it. Kinds 3 and 5: a decoration / texture picture of the editor's sheets (owner the
 * ImageOptionAdapter, item its OptionsItem) is picked. Kind 4: the decoration list's icon (owner the
 * DecorationAdapter, item the view holder) selects that place: the trailing one adds a decoration.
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
            case 0: {
                Source source = (Source) item;
                if (source.settingsActivity != null) {
                    ((Fragment) owner).startActivity(new Intent().setComponent(source.settingsActivity));
                }
                break;
            }
            case 2: {
                View itemView = ((RecyclerView.ViewHolder) owner).itemView;
                Intent intent = new Intent().setClassName(itemView.getContext(), "com.galnerel.edit.studio.MainActivity");
                intent.putExtra("config", ((IconConfig) item).getTitle());
                itemView.getContext().startActivity(intent);
                break;
            }
            case 3:
            case 5: {
                ImageOptionAdapter adapter = (ImageOptionAdapter) owner;
                adapter.getCallback().invoke(item);
                if (kind == 3) {
                    // the texture's handler re-renders itself; the decoration's only sets the image,
                    // which the decoration's cell in the list above shows too
                    ((DecorationConfigFragment) adapter.getOwner()).decorationListAdapter.notifyDataSetChanged();
                    adapter.getOwner().getOnWidgetChangedListener().invoke();
                }
                break;
            }
            case 4: {
                DecorationAdapter adapter = (DecorationAdapter) owner;
                int position = ((RecyclerView.ViewHolder) item).getBindingAdapterPosition();
                adapter.setSelected(position);
                adapter.getListener().invoke(position);
                adapter.notifyDataSetChanged();
                break;
            }
            default:
                break;
        }
    }
}
