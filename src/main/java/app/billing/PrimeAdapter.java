/*
 * Adapts the feature list of a PrimeActivityNew to a RecyclerView. Each row is inflated through
 * data binding into a PrimeItemHolder. Its icon and title are read by position from the activity's
 * two parallel arrays.
 */
package app.billing;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.ad.billing.PrimeActivityNew;
import com.torrovex.launcher.databinding.ActivityPrimeS20ItemBinding;
import com.welrovan.oreo.R;

/**
 * Rows of the prime feature pager: one icon and title per advertised feature of the activity.
 */
public final class PrimeAdapter extends RecyclerView.Adapter<PrimeItemHolder> {
    public final PrimeActivityNew activity;

    public PrimeAdapter(PrimeActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Rows are counted by the icon array alone. The titles array is read at the same
        // positions, so it must be at least as long.
        return this.activity.getFeatureIcons().length;
    }

    @Override
    public PrimeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActivityPrimeS20ItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.activity_prime_s20_item, parent, false);
        return new PrimeItemHolder(binding);
    }

    @Override
    public void onBindViewHolder(PrimeItemHolder holder, int position) {
        holder.binding.iv.setImageResource(this.activity.getFeatureIcons()[position]);
        holder.binding.tv.setText(this.activity.getFeatureTitles()[position]);
    }
}
