package com.welrovan.sidebar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrovan.sidebar.BaseContainer;

/** The battery card body: a level bar and the "remaining power" text. */
public class BatteryManageView extends BaseContainer {
    public final Context context;
    public final TextView powerText;
    public final ProgressBar levelBar;
    /** Raw level from the BATTERY_CHANGED intent. */
    public int level;
    /** Charge in percent, 0-100. */
    public int percent;

    public BatteryManageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        powerText = new TextView(context);
        powerText.setTextColor(StorageManageView.textColor(context));
        addView(powerText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        levelBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        levelBar.setMax(100);
        addView(levelBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Moves the bar from the old percent to the current one. */
    public final void refreshPowerView(int oldPercent) {
        levelBar.setProgress(oldPercent);
        levelBar.setProgress(percent);
    }
}
