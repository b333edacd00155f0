package com.torrovex.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/** The list of installed widgets in the flip widget's set-up screen. */
public class WidgetsRecyclerView extends RecyclerView {
    public WidgetsRecyclerView(Context context) {
        super(context);
    }

    public WidgetsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
