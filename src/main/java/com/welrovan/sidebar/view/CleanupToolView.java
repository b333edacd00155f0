package com.welrovan.sidebar.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.sidebar.BaseContainer;

/**
 * The memory-clean card body: used memory as text and bar. A click runs a CleanupTask that stops
 * background apps first.
 */
public class CleanupToolView extends BaseContainer implements View.OnClickListener {
    public final TextView memoryText;
    public final ProgressBar memoryBar;
    public CleanupTask cleanupTask;
    /** Set by a click: the next task stops background apps before it measures. */
    public boolean cleanRequested;
    /** Percent of memory in use, from the last task. */
    public int usedPercent;

    public CleanupToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        memoryText = new TextView(context);
        memoryText.setText(R.string.memory_card_text);
        memoryText.setTextColor(StorageManageView.textColor(context));
        addView(memoryText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        memoryBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        memoryBar.setMax(100);
        addView(memoryBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (cleanupTask != null && cleanupTask.getStatus() != AsyncTask.Status.FINISHED) {
            return;
        }
        cleanRequested = true;
        (cleanupTask = new CleanupTask(this)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }
}
