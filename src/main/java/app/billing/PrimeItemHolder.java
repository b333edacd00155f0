/*
 * Recycler view holder whose item view is the root of an ActivityPrimeS20ItemBinding; it keeps the
 * binding for later data binding.
 */
package app.billing;

import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.databinding.ActivityPrimeS20ItemBinding;

public final class PrimeItemHolder extends RecyclerView.ViewHolder {
    public final ActivityPrimeS20ItemBinding binding;

    public PrimeItemHolder(final ActivityPrimeS20ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
