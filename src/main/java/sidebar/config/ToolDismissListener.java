/*
 * When an eye-protection dialog closes without the shared cancelled flag set, turns protection
 * off, clears the adapter's pending flag and closes the panel in use: the secondary one when
 * showing is true, otherwise the primary one.
 */
package sidebar.config;

import android.content.DialogInterface;

import settings.EyeProtectionSettings;

public final class ToolDismissListener implements DialogInterface.OnDismissListener {
	public final SidebarToolAdapter adapter;
	/**
	 * This is a one-element array, so code holding the same array can still set the flag after
	 * this listener is built.
	 */
	public final boolean[] cancelled;

	public ToolDismissListener(SidebarToolAdapter adapter, boolean[] cancelled) {
		this.adapter = adapter;
		this.cancelled = cancelled;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		if(!this.cancelled[0]) {
			SidebarToolAdapter adapter = this.adapter;
			EyeProtectionSettings.setProtectionEnabled(adapter.context, false);
			adapter.pending = false;
			if(adapter.showing) {
				adapter.secondaryPanel.hide();
			} else {
				adapter.primaryPanel.dismiss();
			}
		}
	}
}
