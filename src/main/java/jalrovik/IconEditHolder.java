package jalrovik;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemBindingBase;

/** An option tile of an editor page (lib_icon_edit_item_layout). */
public final class IconEditHolder extends RecyclerView.ViewHolder {
    public final ItemBindingBase binding;

    public IconEditHolder(ItemBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
