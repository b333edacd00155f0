/*
 * Opens EyeProtectionActivity with the adapter's context when a sidebar tool is long-pressed.
 */
package sidebar.config;

import android.content.Intent;
import android.view.View;

import com.welrovan.sidebar.EyeProtectionActivity;

public final class EyeProtectionLongClickListener implements View.OnLongClickListener {
	public final SidebarToolAdapter adapter;

	public EyeProtectionLongClickListener(SidebarToolAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final boolean onLongClick(View v) {
		SidebarToolAdapter adapter = this.adapter;

		try {
			Intent intent = new Intent(adapter.context, EyeProtectionActivity.class);
			// Setting the package limits the intent to this app.
			intent.setPackage(adapter.context.getPackageName());
			adapter.context.startActivity(intent);
		} catch (Exception ignored) {
			return true;
		}

		// Returning true, even after a failed start, consumes the long press so that no click
		// follows it.
		return true;
	}
}
