package search.ui;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.l0_2;

import com.example.search.CardManager;

import java.util.Collections;

/**
 * Drag handler that reorders manager.cards to follow the user's drag.
 */
public final class CardDragCallback extends l0_2 {
	public final CardManager manager;

	public CardDragCallback(CardManager manager) {
		this.manager = manager;
	}

	@Override
	public final int e(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		return l0_2.h(196608, 0);
	}

	@Override
	public final boolean j(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		int fromPos = viewHolder.getAdapterPosition();
		int toPos = target.getAdapterPosition();

		CardManager manager = this.manager;
		// Swaps the data first, then notifies the adapter, so the shown order matches the cards
		// list. Returning true accepts the move.
		Collections.swap(manager.cards, fromPos, toPos);
		manager.adapter.notifyItemMoved(fromPos, toPos);
		return true;
	}

	@Override
	public final void k(RecyclerView.ViewHolder viewHolder) {}
}
