package com.welrovan.sidebar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Calendar card whose schedule rows (ScheduleItem) are shown by ItemAdapter type 0, each row
 * itemHeight tall (0 keeps the layout's height) in the given typeface.
 */
public class OSCalendarView extends FrameLayout {
    public final ArrayList<Object> items = new ArrayList<>();
    public int itemHeight;
    public Typeface typeface = Typeface.DEFAULT;

    public OSCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
