package com.weather.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lib.request.interceptor.ContentHostInterceptor;
import com.torrovex.launcher.LauncherApplication;
import com.welrovan.oreo.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.dispatch.RunnableTask;
import app.tasks.DispatchRunnable;
import holder.WeatherIcon;
import holder.WeatherLoader;

/**
 * The weather widget's screen: the weather of the chosen location (icon, condition, temperature)
 * and the location key to fetch it for. Opening it, or a tap on refresh, fetches the weather from
 * the weather server off the main thread (RunnableTask kind 8); the result comes back as message
 * 105, which hides the loading view and shows the stored data (DispatchRunnable kind 5).
 * The data is one JSON object: {"city": "...", "icon": "rain", "iconId": 12, "text": "Light rain", "temp": 17};
 * "icon" is one of {@link WeatherIcon#NAMES}.
 */
public class WidgetWeatherActivity extends AppCompatActivity {
    static final String PREFS = "widget_weather";
    static final String KEY_DATA = "weather_data";
    static final String KEY_LOCATION = "location_key";
    static final String URL_CURRENT = "https://weather.widgets.example/current/";

    public View loadingView;
    public String locationKey;
    /** The icon the user picked over the data's own; an empty name keeps the data's icon. */
    public WeatherIcon weatherIcon = new WeatherIcon();
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 105 && !isFinishing()) {
                post(new DispatchRunnable(WidgetWeatherActivity.this, 5));
            }
        }
    };

    private EditText locationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_weather_activity);
        loadingView = findViewById(R.id.weather_loading);
        locationView = findViewById(R.id.weather_location);
        locationKey = prefs(this).getString(KEY_LOCATION, "default");
        locationView.setText(locationKey);
        findViewById(R.id.weather_refresh).setOnClickListener(v -> {
            String key = locationView.getText().toString().trim();
            if (!key.isEmpty()) {
                locationKey = key;
                prefs(this).edit().putString(KEY_LOCATION, key).apply();
                fetchWeather();
            }
        });
        refreshWeather();
        fetchWeather();
    }

    private void fetchWeather() {
        loadingView.setVisibility(View.VISIBLE);
        new Thread(new RunnableTask(new WeatherLoader(this), 8)).start();
    }

    /** Shows the stored weather data (or the unknown icon and no temperature when there is none). */
    public void refreshWeather() {
        String data = loadWeatherData(this);
        WeatherIcon icon = findWeatherIcon(data, weatherIcon.name);
        ((ImageView) findViewById(R.id.weather_icon)).setImageResource(icon != null ? icon.getIconRes() : R.drawable.weather_unknow);
        JSONObject json = parse(data);
        TextView city = findViewById(R.id.weather_city);
        TextView text = findViewById(R.id.weather_text);
        TextView temp = findViewById(R.id.weather_temp);
        city.setText(json == null ? locationKey : json.optString("city", locationKey));
        text.setText(json == null ? "" : json.optString("text"));
        temp.setText(json == null || !json.has("temp") ? getString(R.string.weather_no_temperature)
                : json.optInt("temp") + "°");
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    static JSONObject parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            return null;
        }
    }

    /** The weather data last fetched, or null before the first fetch. */
    public static String loadWeatherData(Context context) {
        return prefs(context).getString(KEY_DATA, null);
    }

    /** Fetches the weather data of a location from the weather server and stores it. */
    public static String loadWeatherData(String locationKey) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                ContentHostInterceptor.url(URL_CURRENT + Uri.encode(locationKey) + ".json")).openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("weather: HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            String data = out.toString("UTF-8");
            Context context = LauncherApplication.getContext();
            if (context != null && parse(data) != null) {
                prefs(context).edit().putString(KEY_DATA, data).apply();
            }
            return data;
        } finally {
            connection.disconnect();
        }
    }

    /** The icon for iconName, else for the data's own "icon"; null when neither is known. */
    public static WeatherIcon findWeatherIcon(String data, String iconName) {
        JSONObject json = parse(data);
        int id = json == null ? 0 : json.optInt("iconId");
        if (!TextUtils.isEmpty(iconName)) {
            WeatherIcon icon = WeatherIcon.forName(iconName, id);
            if (icon != null) {
                return icon;
            }
        }
        return json == null ? null : WeatherIcon.forName(json.optString("icon"), id);
    }
}
