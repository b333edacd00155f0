/*
 * Row holder carrying a nested RecyclerView field, which stays null until assigned.
 */
package app.iconpicker2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class IconPackSectionHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;

    public IconPackSectionHolder(View view) {
        super(view);
    }
}
