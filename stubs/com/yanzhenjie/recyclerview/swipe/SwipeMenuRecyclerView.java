/*
 * Stand-in for the swipe-menu RecyclerView of the com.yanzhenjie recyclerview-swipe library (served by no
 * registry here): a plain RecyclerView, the app calls none of its swipe members.
 */
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
