/*
 * Handles clicks for two sidebar tools using the adapter's context: mode 0 toggles the flashlight
 * and any other mode locks the screen.
 */
package sidebar.config;

import android.content.Context;
import android.view.View;

import com.welrovan.sidebar.BubbleTextView;

@SuppressWarnings("ControlFlowStatementWithoutBraces")
public final class ToolClickListener implements View.OnClickListener {
	public final int mode;
	public final SidebarToolAdapter adapter;

	public ToolClickListener(SidebarToolAdapter adapter, int mode) {
		this.mode = mode;
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View view) {
		SidebarToolAdapter adapter;
		switch(this.mode) {
			case 0:
				adapter = this.adapter;

				// Only the flashlight call is wrapped, so a failure there is printed and the click
				// ends, while a lock-screen failure is not caught here.
				try {
					BubbleTextView.toggleFlashlight(adapter.context);
					Context context = adapter.context;
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				adapter = this.adapter;
				BubbleTextView.lockScreen(adapter.context);
				Context context = adapter.context;
		}
	}
}
