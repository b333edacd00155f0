/*
 * Lets cards be reordered by dragging: each drag step swaps the two entries in the CardManager's
 * cards list and tells its adapter about the move, so the list and the screen stay in step.
 */
package search.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.example.search.CardManager;

import java.util.Collections;

public final class CardDragCallback extends ItemTouchHelper.Callback {
	public final CardManager manager;

	public CardDragCallback(CardManager manager) {
		this.manager = manager;
	}

	@Override
	public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		// The second argument of 0 allows no swipe directions, so onSwiped is left empty.
		return makeMovementFlags(196608, 0);
	}

	@Override
	public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		int fromPos = viewHolder.getAdapterPosition();
		int toPos = target.getAdapterPosition();

		CardManager manager = this.manager;
		// A swap matches a move only for neighbouring positions, such as 2 and 3.
		Collections.swap(manager.cards, fromPos, toPos);
		manager.adapter.notifyItemMoved(fromPos, toPos);
		return true;
	}

	@Override
	public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {}
}
