package toast;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import holder.DecorationAdapter;

/**
 * Toast makers, sampled bitmap decoding, the icon editor's "config changed" broadcast and the
 * search settings cache. Also the base of the animated state-list transitions (start, stop,
 * reverse), which the drawable wrappers extend.
 */
public class ToastUtils {
    /** Action the icon editor listens for to redraw its icons. */
    public static final String ACTION_UPDATE_ICONS = "UPDATE_ICONS";

    /** The "search_setting" preferences, opened on first use by the search screen. */
    public static SharedPreferences searchPrefs;

    public ToastUtils() {
    }

    // ---- transition base ----

    public void start() {
    }

    public void stop() {
    }

    public void reverse() {
    }

    public boolean canReverse() {
        return false;
    }

    // ---- toasts ----

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast makeText(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeTextMessage(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    // ---- broadcasts ----

    /** Tells the icon editor that a setting changed, so it redraws. */
    public static void notifyChanged(Context context) {
        Intent intent = new Intent(ACTION_UPDATE_ICONS);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    // ---- scores ----

    /**
     * The value of a hue (degrees) on a schedule of ScheduleEntry(hue, value) points in ascending
     * hue order, linear between the two points around it; outside the schedule the nearest end
     * point's value. With points (0, 45) and (21, 95), hue 10.5 gives 70.
     */
    public static double interpolate(double hue, java.util.List<?> schedule) {
        double h = ((hue % 360) + 360) % 360;
        app.tuple.ScheduleEntry previous = null;
        for (Object item : schedule) {
            app.tuple.ScheduleEntry entry = (app.tuple.ScheduleEntry) item;
            if (h <= entry.getStart()) {
                if (previous == null || entry.getStart() == previous.getStart()) {
                    return entry.getLength();
                }
                double fraction = (h - previous.getStart()) / (double) (entry.getStart() - previous.getStart());
                return previous.getLength() + fraction * (entry.getLength() - previous.getLength());
            }
            previous = entry;
        }
        return previous == null ? 0 : previous.getLength();
    }

    // ---- bitmaps ----

    /** Decodes the file, sampled down to about width x height. Null when it can't be read. */
    public static Bitmap decodeFile(int width, int height, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeResource(Resources res, int resId, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = sampleSize(options, width, height);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    private static int sampleSize(BitmapFactory.Options options, int width, int height) {
        int sample = 1;
        if (width <= 0 || height <= 0) return sample;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * The weather data of a fetch ({"icon": "rain", "iconId": 12, ...}), or null when there is none;
     * data that is not JSON throws.
     */
    public static DecorationAdapter parseWeather(String data) throws JSONException {
        if (data == null || data.isEmpty()) return null;
        JSONObject json = new JSONObject(data);
        DecorationAdapter weather = new DecorationAdapter();
        weather.iconName = json.optString("icon");
        weather.iconId = json.optInt("iconId");
        return weather;
    }
}
