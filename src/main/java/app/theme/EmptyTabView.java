/*
 * A TabView with no content whose lifecycle callbacks all do nothing; ThemeTabsFragment uses it as
 * a plain container root.
 */
package app.theme;

import android.content.Context;

import com.welrovan.theme.store.TabView;

public final class EmptyTabView extends TabView {
	@Override
	public final void onCreate() {
	}

	@Override
	public final void onDestroy() {
	}

	@Override
	public final void onResume() {
	}

	@Override
	public final void onStart() {
	}

	public EmptyTabView(Context context) {
		super(context);
	}
}
