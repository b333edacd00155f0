package drawer;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.TooltipCompat;
import androidx.core.content.ContextCompat;

import com.example.search.model.HotWordInfo;
import com.welrovan.oreo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * App-drawer background style and colour (the launcher preferences the drawer settings write), the
 * prime flag the store reads, and toast/tooltip shortcuts.
 */
public final class DrawerStyleUtil {
    /** Prime (paid) user; set only from OsUtil.isPrimeUser at launcher setup. */
    public static boolean isPrime;

    public static final String KEY_STYLE = "pref_drawer_bg_color_style";
    public static final String KEY_COLOR = "ui_drawer_color";
    public static final String KEY_CUSTOM_COLOR = "pref_drawer_bg_color";
    private static final int PRESET_COLOR = Color.parseColor("#DFffffff");

    private DrawerStyleUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** The stored style ("Light", "Dark", "Transparent", "Blur wallpaper", or a custom one), or null. */
    public static String getDrawerBgColorStyle(Context context) {
        return prefs(context).getString(KEY_STYLE, null);
    }

    /** Stores a preset style with its colour, as the drawer settings do. */
    public static void setDrawerBgColorStyle(Context context, String style) {
        int color = TextUtils.equals("Light", style)
                ? ContextCompat.getColor(context, R.color.allapps_icon_text_dark_color)
                : PRESET_COLOR;
        prefs(context).edit().putString(KEY_STYLE, style).putInt(KEY_COLOR, color).apply();
    }

    /**
     * The drawer background colour of the stored style ("Light" unless set): light, dark, clear, a
     * translucent dark over the wallpaper, or the picked colour for a custom style.
     */
    public static int getDrawerBgColor(Context context) {
        SharedPreferences p = prefs(context);
        switch (String.valueOf(p.getString(KEY_STYLE, "Light"))) {
            case "Light":
                return Color.parseColor("#F2F5F5F5");
            case "Dark":
                return Color.parseColor("#F2202124");
            case "Transparent":
                return Color.TRANSPARENT;
            case "Blur wallpaper":
                return Color.parseColor("#99000000");
            default:
                return p.getInt(KEY_CUSTOM_COLOR, Color.BLACK);
        }
    }

    public static Toast makeToast(Context context, int duration, CharSequence text) {
        return Toast.makeText(context, text, duration);
    }

    public static Toast makeToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static Toast createToast(Context context, int resId, int duration) {
        return Toast.makeText(context, resId, duration);
    }

    public static void setTooltipText(View view, CharSequence text) {
        TooltipCompat.setTooltipText(view, text);
    }

    /** Hot words from the content server's gethotword.php: [{"word": .., "url": ..}, ..]. */
    public static ArrayList parseHotwords(String json) {
        ArrayList words = new ArrayList();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                HotWordInfo info = new HotWordInfo();
                info.text = o.optString("word");
                info.url = o.optString("url");
                if (!TextUtils.isEmpty(info.text)) {
                    words.add(info);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return words;
    }

    /** Top sites from gethotsite.php: [{"name": .., "url": .., "icon": ..}, ..]. */
    public static ArrayList parseTopSites(String json) {
        ArrayList sites = new ArrayList();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                HotWordInfo info = new HotWordInfo();
                info.text = o.optString("name");
                info.url = o.optString("url");
                info.icon = o.optString("icon");
                sites.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return sites;
    }
}
