package holder;

import com.weather.widget.WidgetWeatherActivity;

/** The target of the weather fetch (RunnableTask kind 8): the screen that gets the result. */
public class WeatherLoader {
    public final WidgetWeatherActivity activity;

    public WeatherLoader(WidgetWeatherActivity activity) {
        this.activity = activity;
    }
}
