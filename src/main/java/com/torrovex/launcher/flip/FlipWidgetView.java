package com.torrovex.launcher.flip;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.torrovex.launcher.CellLayout;
import com.torrovex.launcher.LauncherAppWidgetHostView;

/**
 * The view the launcher's widget host makes for each widget. Asked to update its size with no
 * options and no sizes (after a move or resize), it reports the size of the cells it takes.
 */
public class FlipWidgetView extends LauncherAppWidgetHostView {

    public FlipWidgetView(Context context) {
        super(context);
    }

    @Override
    public void updateAppWidgetSize(Bundle newOptions, int minWidth, int minHeight, int maxWidth, int maxHeight) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (newOptions == null && maxWidth == 0 && maxHeight == 0 && params instanceof CellLayout.LayoutParams
                && getParent() != null && getParent().getParent() instanceof CellLayout) {
            CellLayout layout = (CellLayout) getParent().getParent();
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) params;
            float density = getResources().getDisplayMetrics().density;
            minWidth = maxWidth = (int) (lp.cellHSpan * layout.getCellWidth() / density);
            minHeight = maxHeight = (int) (lp.cellVSpan * layout.getCellHeight() / density);
        }
        super.updateAppWidgetSize(newOptions, minWidth, minHeight, maxWidth, maxHeight);
    }
}
