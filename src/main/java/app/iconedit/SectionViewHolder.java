/*
 * Holds a header row; title stays null until the adapter assigns it after construction.
 */
package app.iconedit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    
    public SectionViewHolder(View itemView) {
        super(itemView);
    }
}
