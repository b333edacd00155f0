package com.torrovex.launcher;

/** Told when an Alarm goes off. */
public interface OnAlarmListener {
    void onAlarm();
}
