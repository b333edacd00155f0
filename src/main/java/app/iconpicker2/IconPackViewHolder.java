/*
 * Holder for one icon pack tile. onCreateViewHolder fills its binding field after inflating the
 * layout.
 */
package app.iconpicker2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ImageTitleBase;

public final class IconPackViewHolder extends RecyclerView.ViewHolder {
    public ImageTitleBase binding;

    public IconPackViewHolder(View view) {
        super(view);
    }
}
