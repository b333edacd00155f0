/*
 * A reusable one-shot timer. setAlarm records a trigger time and posts this Runnable to a
 * main-thread handler, run fires the listener once that time has passed, and cancelAlarm drops any
 * pending post. Only one post is kept in flight, tracked by mWaitingForCallback, and run re-posts
 * itself when the trigger time was moved later.
 */
package com.torrovex.launcher;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/** A one-shot timer on the main thread (e.g. the drag-over delay before a folder is made). */
public class Alarm implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnAlarmListener mAlarmListener;
    private long mAlarmTriggerTime;
    private boolean mWaitingForCallback;
    private boolean mAlarmPending;

    public void setOnAlarmListener(OnAlarmListener listener) {
        mAlarmListener = listener;
    }

    /** Goes off after the given time; setting it again moves the time. */
    public void setAlarm(long millisecondsInFuture) {
        long now = SystemClock.uptimeMillis();
        mAlarmPending = true;
        long oldTriggerTime = mAlarmTriggerTime;
        mAlarmTriggerTime = now + millisecondsInFuture;
        // An earlier trigger cannot wait for the old post, so that post is removed. A later
        // trigger keeps the old post. For example, 500 ms followed by 200 ms replaces the post
        // with one at 200 ms. 200 ms followed by 500 ms lets the first post run at 200 ms, and run
        // then waits 300 ms more.
        if (mWaitingForCallback && oldTriggerTime > mAlarmTriggerTime) {
            mHandler.removeCallbacks(this);
            mWaitingForCallback = false;
        }
        if (!mWaitingForCallback) {
            mHandler.postDelayed(this, mAlarmTriggerTime - now);
            mWaitingForCallback = true;
        }
    }

    public void cancelAlarm() {
        mAlarmPending = false;
        mHandler.removeCallbacks(this);
        mWaitingForCallback = false;
    }

    @Override
    public void run() {
        mWaitingForCallback = false;
        // A post that is still queued after cancelAlarm does nothing.
        if (!mAlarmPending) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        if (mAlarmTriggerTime > now) {
            mHandler.postDelayed(this, Math.max(0, mAlarmTriggerTime - now));
            mWaitingForCallback = true;
        } else {
            mAlarmPending = false;
            if (mAlarmListener != null) {
                mAlarmListener.onAlarm();
            }
        }
    }

    public boolean alarmPending() {
        return mAlarmPending;
    }
}
