package com.torrovex.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The dock: one row of cells under the workspace pages, shown on every page. */
public class Hotseat extends FrameLayout {
    public static final int DOCK_COUNT = 5;

    private CellLayout mContent;

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = new CellLayout(getContext());
        mContent.setGridSize(DOCK_COUNT, 1);
        mContent.setIsHotseat(true);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CellLayout getLayout() {
        return mContent;
    }

    public void resetLayout() {
        mContent.removeAllViews();
    }
}
