package com.torrovex.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container of the widget list in the flip widget's set-up screen. */
public class WidgetsContainerView extends FrameLayout {
    public WidgetsContainerView(Context context) {
        super(context);
    }

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
