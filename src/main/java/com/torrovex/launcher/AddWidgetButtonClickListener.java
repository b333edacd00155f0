/*
 * Forwards clicks on the overview add-widget button to the launcher's add-widget handler, passing
 * the clicked view through unchanged.
 */
package com.torrovex.launcher;

import android.view.View;

final class AddWidgetButtonClickListener extends OverviewButtonClickListener {
    final Launcher launcher;

    public AddWidgetButtonClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void handleViewClick(View view) {
        launcher.onClickAddWidgetButton(view);
    }
}
