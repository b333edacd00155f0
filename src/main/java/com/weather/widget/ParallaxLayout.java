/*
 * Moves a frame's children with the gravity sensor. Listening starts on attach and stops on
 * detach. Each reading offsets every child by its index, so the first child never moves. Without a
 * gravity sensor nothing is registered and the children stay at rest.
 */
package com.weather.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame whose children move against the device's tilt while it is attached, each later child
 * (a nearer layer) further than the one before it.
 */
public class ParallaxLayout extends FrameLayout implements SensorEventListener {
    private static final float STEP_DP = 2f;

    public ParallaxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        Sensor gravity = sensors == null ? null : sensors.getDefaultSensor(Sensor.TYPE_GRAVITY);
        if (gravity != null) {
            sensors.registerListener(this, gravity, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        SensorManager sensors = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
        if (sensors != null) {
            // Unregistering before super detaches stops readings from every sensor this listener
            // was registered for.
            sensors.unregisterListener(this);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Example: at density 3, step is 2 × 3 / 9.81 ≈ 0.61 px per m/s², so an x reading of 4.9
        // puts child 2 at about −6 px; x is negated, y is not.
        float step = STEP_DP * getResources().getDisplayMetrics().density / SensorManager.GRAVITY_EARTH;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationX(-event.values[0] * step * i);
            child.setTranslationY(event.values[1] * step * i);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
