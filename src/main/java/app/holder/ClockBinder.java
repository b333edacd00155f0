package app.holder;

import com.weather.widget.LiuDigtalClock;

/** A home-screen clock whose wallpaper colours are read off the main thread (TaskRunner kind 2). */
public final class ClockBinder {
    public final LiuDigtalClock clock;

    public ClockBinder(LiuDigtalClock clock) {
        this.clock = clock;
    }
}
