package app.iconsettings;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a grid cell's view; the adapter assigns checkBox after construction.
 */
public final class IconShapeViewHolder extends RecyclerView.ViewHolder {
    public AppCompatCheckBox checkBox;

    public IconShapeViewHolder(View itemView) {
        super(itemView);
    }
}
