/*
 * Writes a switch's new checked state to the adapter's preferences under the key chosen at bind
 * time, using commit so the value is saved before returning.
 */
package sidebar.config;

import android.widget.CompoundButton;

public final class SwitchChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final SidebarConfigAdapter owner;
	public final String key;

	public SwitchChangeListener(SidebarConfigAdapter owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		owner.prefs.edit().putBoolean(key, isChecked).commit();
	}
}
