package com.welrovan.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Base of the sidebar card bodies that inflate their own layout into themselves. */
public class BaseContainer extends LinearLayout {
    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
