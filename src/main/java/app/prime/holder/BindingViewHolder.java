/*
 * Recycler view holder whose item view is the root of a SingleImageBaseBinding; it keeps that
 * binding and the IconPreviewAdapter passed in at creation.
 */
package app.prime.holder;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SingleImageBaseBinding;

public final class BindingViewHolder extends RecyclerView.ViewHolder {
    public final IconPreviewAdapter owner;
    public final SingleImageBaseBinding binding;

    public BindingViewHolder(IconPreviewAdapter iconPreviewAdapter, SingleImageBaseBinding singleImageBaseBinding) {
        super(singleImageBaseBinding.getRoot());
        this.owner = iconPreviewAdapter;
        this.binding = singleImageBaseBinding;
    }
}
