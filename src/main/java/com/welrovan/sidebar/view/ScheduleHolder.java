package com.welrovan.sidebar.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** A schedule row of OSCalendarView; ItemAdapter (type 0) fills the views. */
public final class ScheduleHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView duration;
    public ImageView colorView;

    public ScheduleHolder(View itemView) {
        super(itemView);
    }
}
