/*
 * Sets a RecyclerView's final state when a fade animation ends: hidden means gone from the layout
 * with alpha 0, shown means alpha 1.
 */
package search.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FadeAnimListener extends AnimatorListenerAdapter {
	public final boolean visible;
	public final RecyclerView view;

	public FadeAnimListener(RecyclerView view, boolean visible) {
		this.visible = visible;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		boolean visible = this.visible;
		View view = this.view;

		// GONE as well as alpha 0 keeps the hidden list from taking up space, while the shown case
		// leaves visibility as it is.
		if(!visible) {
			view.setVisibility(View.GONE);
			view.setAlpha(0.0F);
		} else {
			view.setAlpha(1.0F);
		}

	}
}
