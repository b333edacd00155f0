package holder;

import com.welrovan.oreo.R;

/**
 * One weather condition's icon: its name in the weather data ("sunny", "rain", ...), the data's
 * icon id, and its place in the icon table, which gives the drawable that shows it.
 */
public class WeatherIcon {
    /** The condition names the weather data uses, in the order of {@link #ICONS}. */
    public static final String[] NAMES = {"sunny", "cloudy", "rain", "snow", "storm"};
    static final int[] ICONS = {R.drawable.weather_sunny, R.drawable.weather_cloudy, R.drawable.weather_rain,
            R.drawable.weather_snow, R.drawable.weather_storm};

    public String name;
    public int id;
    public int iconIndex = -1;

    public WeatherIcon() {
    }

    /** The icon of a condition name, or null for a name the table doesn't know. */
    public static WeatherIcon forName(String name, int id) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                WeatherIcon icon = new WeatherIcon();
                icon.name = name;
                icon.id = id;
                icon.iconIndex = i;
                return icon;
            }
        }
        return null;
    }

    public int getIconRes() {
        return iconIndex >= 0 && iconIndex < ICONS.length ? ICONS[iconIndex] : R.drawable.weather_unknow;
    }
}
