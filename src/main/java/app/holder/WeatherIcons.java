package app.holder;

import com.welrovan.oreo.R;

/**
 * The live weather icons a clock shows when its live-icon option is on, in the order of the
 * weather conditions' icon index: sunny, cloudy, rain, snow, storm.
 */
public final class WeatherIcons {
    private static final int[] LIVE_ICONS = {R.drawable.live_weather_sunny, R.drawable.live_weather_cloudy,
            R.drawable.live_weather_rain, R.drawable.live_weather_snow, R.drawable.live_weather_storm};

    private WeatherIcons() {
    }

    public static int[] getLiveIcons() {
        return LIVE_ICONS;
    }
}
