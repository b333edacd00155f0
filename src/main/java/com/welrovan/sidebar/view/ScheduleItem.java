package com.welrovan.sidebar.view;

/** One row of the calendar view's schedule list: title, optional detail line and colour mark. */
public final class ScheduleItem {
    public String title;
    public String detail;
    public int color;
}
