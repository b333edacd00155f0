/*
 * A click listener whose mode is 0 from the no-argument constructor or 1 from the other
 * constructor, whose arguments are not kept; onClick reads the mode and performs no action.
 */
package app.wallpaper.picker;

import android.view.View;

import com.torrovex.launcher.Launcher;

public final class EmptyClickListener implements View.OnClickListener {

	public final int mode;

	public EmptyClickListener() {
		mode = 0;
	}

	public EmptyClickListener(Launcher launcher, boolean z) {
		mode = 1;
	}

	private void handleFirst(View view) {}

	private void handleSecond(View view) {}

	@Override
	public final void onClick(View view) {
		int mode = this.mode;
	}
}
