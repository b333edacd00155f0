package com.weather.widget;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.provider.AlarmClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The launcher's digital clock widget: time, date and a weather icon. Its text colour is the light
 * or the dark one, fixed, or (auto, the default) whichever reads on the current wallpaper. A tap on
 * the time opens the alarms, a tap on the date the calendar, one elsewhere (its weather) the weather screen.
 * While attached it shows the stored weather (icon, temperature), and again whenever the weather screen stores new data.
 */
public class LiuDigtalClock extends FrameLayout implements SharedPreferences.OnSharedPreferenceChangeListener {
    public int mLightColor = Color.WHITE;
    public int mDarkColor = 0xFF202124;
    public boolean userLiveWeatherIcon;
    /** The current weather's icon, or null while the clock has no weather info. */
    public holder.WeatherIcon weatherInfo;
    public ImageView weatherIconIv;

    private boolean mAuto = true;
    private boolean mDark;
    private boolean mLight;
    private final ArrayList<TextView> mTexts = new ArrayList<>();

    public LiuDigtalClock(Context context) {
        this(context, null);
    }

    public LiuDigtalClock(Context context, AttributeSet attrs) {
        this(context, attrs, R.layout.liu_digital_clock);
    }

    /** layout 0: the children are added by the caller, which then calls initViews. */
    protected LiuDigtalClock(Context context, AttributeSet attrs, int layout) {
        super(context, attrs);
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            initViews();
        }
    }

    /** Finds the clock's parts among its children and applies the colour mode. */
    public void initViews() {
        mTexts.clear();
        collectTexts(this);
        weatherIconIv = findViewById(R.id.digital_clock_weather);
        if (weatherIconIv != null && weatherIconIv.getDrawable() == null) {
            weatherIconIv.setImageResource(R.drawable.weather_unknow);
        }
        View time = findViewById(R.id.digital_clock_time);
        if (time != null) {
            time.setOnClickListener(v -> handleClick(this, v));
        }
        View date = findViewById(R.id.digital_clock_calendar);
        if (date != null) {
            date.setOnClickListener(v -> handleClick(this, v));
        }
        setOnClickListener(v -> handleClick(this, v));
        onWallpaperChange();
    }

    private void collectTexts(View view) {
        if (view instanceof TextView) {
            mTexts.add((TextView) view);
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetWeatherActivity.prefs(getContext()).registerOnSharedPreferenceChangeListener(this);
        onSharedPreferenceChanged(null, null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetWeatherActivity.prefs(getContext()).unregisterOnSharedPreferenceChangeListener(this);
    }

    /** Shows the stored weather: its icon and its temperature (the layout's "--°" while there is none). */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        String data = WidgetWeatherActivity.loadWeatherData(getContext());
        JSONObject json = WidgetWeatherActivity.parse(data);
        TextView temp = findViewById(R.id.digital_clock_temperature);
        if (temp != null && json != null && json.has("temp")) {
            temp.setText(json.optInt("temp") + "°");
        }
        if ((weatherInfo = WidgetWeatherActivity.findWeatherIcon(data, null)) != null) {
            updateImageColor(weatherInfo.getIconRes());
        }
    }

    public void updateTextColor(int color) {
        for (TextView text : mTexts) {
            text.setTextColor(color);
        }
        if (weatherIconIv != null) {
            weatherIconIv.setColorFilter(color);
        }
    }

    public void updateImageColor(int iconRes) {
        if (weatherIconIv != null) {
            weatherIconIv.setImageResource(iconRes);
        }
    }

    public void setWeatherColorModeIsAuto(boolean auto) {
        mAuto = auto;
    }

    /** Picks the text colour again: the fixed mode, or the one that reads on the wallpaper. */
    public void onWallpaperChange() {
        if (mAuto) {
            updateTextColor(wallpaperSupportsDarkText(getContext()) ? mDarkColor : mLightColor);
        } else if (mDark || mLight) {
            updateTextColor(mDark ? mDarkColor : mLightColor);
        }
    }

    private static boolean wallpaperSupportsDarkText(Context context) {
        try {
            WallpaperColors colors = WallpaperManager.getInstance(context).getWallpaperColors(WallpaperManager.FLAG_SYSTEM);
            return colors != null && (colors.getColorHints() & WallpaperColors.HINT_SUPPORTS_DARK_TEXT) != 0;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void setAuto(LiuDigtalClock clock, boolean auto) {
        clock.mAuto = auto;
    }

    public static void setDark(LiuDigtalClock clock, boolean dark) {
        clock.mDark = dark;
    }

    public static void setLight(LiuDigtalClock clock, boolean light) {
        clock.mLight = light;
    }

    public static boolean useWallpaperColors(LiuDigtalClock clock) {
        return clock.mAuto;
    }

    public static boolean useDarkText(LiuDigtalClock clock) {
        return clock.mDark;
    }

    public static boolean useLightText(LiuDigtalClock clock) {
        return clock.mLight;
    }

    /** Recolours the clock for the wallpaper palette in colors[0] (TaskRunner kind 0); none keeps it. */
    public static void applyColors(LiuDigtalClock clock, androidx.palette.graphics.Palette[] colors) {
        if (colors != null && colors.length > 0 && colors[0] != null) {
            boolean dark = app.holder.ToolbarInsetsListener.getInstance().isDark(colors[0]);
            clock.updateTextColor(dark ? clock.mDarkColor : clock.mLightColor);
        }
    }

    public static holder.WeatherIcon getWeatherInfo(LiuDigtalClock clock) {
        return clock.weatherInfo;
    }

    public static Context getClockContext(LiuDigtalClock clock) {
        return clock.getContext();
    }

    public static void handleClick(LiuDigtalClock clock, View view) {
        Intent intent;
        if (view.getId() == R.id.digital_clock_calendar) {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://com.android.calendar/"), "time/epoch");
        } else if (view == clock) {
            // the clock's weather (its icon and temperature click the clock) opens the weather screen
            intent = new Intent(clock.getContext(), WidgetWeatherActivity.class);
        } else {
            intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        }
        try {
            clock.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
