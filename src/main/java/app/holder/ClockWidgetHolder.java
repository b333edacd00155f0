package app.holder;

import android.view.View;

import com.weather.widget.LiuDigtalClock;

/** A clock widget on the home screen: its root view and the digital clock inside it. */
public final class ClockWidgetHolder {
    public final View contentView;
    public final LiuDigtalClock clock;

    public ClockWidgetHolder(View contentView, LiuDigtalClock clock) {
        this.contentView = contentView;
        this.clock = clock;
    }
}
