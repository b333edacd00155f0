package jalrovik;

import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.PathView;

/** A cell of the shape editor's grid: one PathView drawing a shape outline. */
public final class ShapeHolder extends RecyclerView.ViewHolder {
    public PathView pathView;

    public ShapeHolder(PathView itemView) {
        super(itemView);
    }
}
