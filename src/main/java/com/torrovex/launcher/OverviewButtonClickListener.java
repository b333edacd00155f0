package com.torrovex.launcher;

import android.view.View;

/** Click listener of the overview panel buttons; each button says what it does in handleViewClick. */
public abstract class OverviewButtonClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        handleViewClick(view);
    }

    public abstract void handleViewClick(View view);
}
