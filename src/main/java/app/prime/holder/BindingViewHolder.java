package app.prime.holder;

import androidx.recyclerview.widget.o2;

import app.databinding.SingleImageBaseBinding;

/**
 * Row holder that keeps its adapter and binding; the binding root becomes the row view.
 */
public final class BindingViewHolder extends o2 {
    public final IconPreviewAdapter owner;
    public final SingleImageBaseBinding binding;

    public BindingViewHolder(IconPreviewAdapter iconPreviewAdapter, SingleImageBaseBinding singleImageBaseBinding) {
        super(singleImageBaseBinding.getRoot());
        this.owner = iconPreviewAdapter;
        this.binding = singleImageBaseBinding;
    }
}
