/*
 * Binds one page of a shared GridState: page picks which slice of items is shown, and each cell is
 * a TextView holding the item's string form, one column of the screen wide.
 */
package pagegrid;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The items of one page (page) of a GridState, each shown as its text in a cell. */
public final class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final GridState state;
    public final Context context;
    public final DisplayMetrics metrics;
    public int page;

    public GridAdapter(GridState state, Context context, DisplayMetrics metrics) {
        this.state = state;
        this.context = context;
        this.metrics = metrics;
    }

    @Override
    public int getItemCount() {
        int perPage = state.columns * state.rows;
        // Counts the items left after earlier pages, capped at one page and floored at 0: with 4x2
        // and 19 items, page 2 gives 3 and page 3 gives 0.
        return Math.max(0, Math.min(perPage, state.items.size() - page * perPage));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        // A screen 1080 px wide with 4 columns gives 270 px cells.
        cell.setLayoutParams(new RecyclerView.LayoutParams(metrics.widthPixels / state.columns, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf(state.items.get(page * state.columns * state.rows + position)));
    }
}
