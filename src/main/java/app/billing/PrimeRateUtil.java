/*
 * Supports a rate-or-upgrade prompt for non-prime users, with helpers for RGB-to-HSL conversion,
 * sidebar mode lookup and reading emoji metadata from a font buffer. The prompt logic shares two
 * static fields: a cached check counter and lastRatePromptTime, where -1 means nothing is pending.
 * showRateDialogIfNeeded is blocked by prime status, a boolean preference flag or a marker file.
 * resetRatePrompt clears that flag and creates the marker once a recorded time is over 10000 ms
 * old. Several writes handle a ClassCastException by removing the key and writing it again.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.c_2;

import app.color.HslColor;
import app.dialog.RateDialog;
import app.dispatch2.ClickDispatcher;
import app.emoji.EmojiMetadata;
import app.holder.ActionClickListener;
import app.prefs.PrefsRequest;
import app.wallpaper.picker.EmptyClickListener;
import com.welrovan.oreo.R;
import com.torrovex.ad.billing.PrimeActivity;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.util.FileUtil;
import com.torrovex.launcher.util.OsUtil;

import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class PrimeRateUtil {
    /**
     * Cached copy of show_prime_rate_click. A value of 0 also means not yet loaded, so
     * showRateDialogIfNeeded rereads it from preferences.
     */
    public static int rateClickCount;
    public static long lastRatePromptTime;

    static {
        lastRatePromptTime = -1;
    }

    public static void resetRatePrompt(final AppCompatActivity context) {
        // Acts only if a time was recorded and more than 10000 ms have passed. Either way, the
        // time is reset to -1 afterwards.
        if (lastRatePromptTime != -1 && System.currentTimeMillis() - lastRatePromptTime > 10000) {
            long now = System.currentTimeMillis();
            try {
                PrefsRequest.getInstance(context).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            } catch (ClassCastException e) {
                PrefsRequest prefs = PrefsRequest.getInstance(context);
                prefs.remove2("launcher_extra_pre_name", "show_prime_rate_flag");
                prefs.putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
            }
            // While this marker exists, showRateDialogIfNeeded returns false.
            File f_rate = new File(FileUtil.getBasePath() + "/.rate_prime/");
            if (!f_rate.exists()) {
                try {
                    f_rate.createNewFile();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        lastRatePromptTime = -1;
    }

    /**
     * Returns hue in degrees 0..360, with saturation and lightness in percent. Example: pure red
     * gives l = 50, then s = 1 / (2 - 1 - 0) * 100 = 100 because l is not below 50, and h = 0.
     */
    public static HslColor toHsl(int color) {
        float r = ((float) Color.red(color)) / 255.0f;
        float g = ((float) Color.green(color)) / 255.0f;
        float b = ((float) Color.blue(color)) / 255.0f;
        float max = Math.max(Math.max(r, g), b);
        float min = Math.min(Math.min(r, g), b);
        float delta = max - min;
        float sum = max + min;
        float l = sum / 2.0f * 100.0f;
        float s = max == min ? 0.0f : delta / (!(l < 50.0f) ? 2.0f - max - min : sum) * 100.0f;
        // Magenta (1, 0, 1) takes the max == r branch and gives -1 % 6 * 60 = -60. The % 360 keeps
        // it negative, and the next line lifts it to 300.
        float h = (delta == 0.0f ? 0.0f : max == r ? (g - b) / delta % 6.0f * 60.0f : max == g ? ((b - r) / delta + 2.0f) * 60.0f : ((r - g) / delta + 4.0f) * 60.0f) % 360.0f;
        float h1 = h < 0.0f ? h + 360.0f : h;
        return new HslColor(h1, s, l);
    }

    public static int getSidebarMode(Context context) {
        // Three package names are fixed to mode 2. Any other package reads side_bar_mode_type from
        // sidebar_pref, defaulting to 1.
        return (context.getPackageName().equals("com.welrovan.parallax") || context.getPackageName().equals("com.welrovan.oreo") || context.getPackageName().equals("com.welrovan.s20.galaxys.launcher")) ? 2 : context.getSharedPreferences("sidebar_pref", 0).getInt("side_bar_mode_type", 1);
    }

    /**
     * Works on a duplicate, so the caller's position and byte order stay unchanged. It reads the
     * font table directory, finds the meta table, then finds an emoji data record in it. Every
     * failed step ends in IOException.
     */
    public static EmojiMetadata readMetadata(MappedByteBuffer byteBuffer) throws IOException {
        long flg;
        EmojiMetadata metadata;
        ByteBuffer buffer = byteBuffer.duplicate();
        buffer.order(ByteOrder.BIG_ENDIAN);
        buffer.position(buffer.position() + 4);
        int tableNum = buffer.getShort() & 65535;
        // More than 100 tables is treated as unreadable input.
        if (tableNum > 100) {
            throw new IOException("Cannot read metadata.");
        }
        buffer.position(buffer.position() + 6);
        int i = 0;
        while (true) {
            if (i >= tableNum) {
                flg = -1;
                break;
            }
            int number = buffer.getInt();
            buffer.position(buffer.position() + 4);
            // Masking with 4294967295L reads the offset as unsigned 32-bit, so large offsets stay
            // positive.
            long startPosition = 4294967295L & ((long) buffer.getInt());
            buffer.position(buffer.position() + 4);
            // 'meta' table tag
            if (1835365473 == number) {
                flg = startPosition;
                break;
            }
            i++;
        }
        if (flg != -1) {
            // Adding flg minus the current position moves the buffer to absolute offset flg. The
            // next 12 bytes are skipped before the record count.
            buffer.position(buffer.position() + ((int) (flg - ((long) buffer.position()))));
            buffer.position(buffer.position() + 12);
            long recordNum = 4294967295L & ((long) buffer.getInt());
            int recordIndex = 0;
            while (true) {
                long current = (long) recordIndex;
                if (current >= recordNum) {
                    break;
                }
                int tag = buffer.getInt();
                // Each record is a tag, an offset relative to the meta table and a length that is
                // read and discarded.
                long st = 4294967295L & ((long) buffer.getInt());
                buffer.getInt();
                // 'Emji' or 'emji' record tag
                if (1164798569 == tag || 1701669481 == tag) {
                    buffer.position((int) (st + flg));
                    metadata = new EmojiMetadata();
                    // The embedded data is little-endian, unlike the big-endian font tables.
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    int metaDataPosition = buffer.position() + buffer.getInt(buffer.position());
                    metadata.buffer = buffer;
                    metadata.tablePosition = metaDataPosition;
                    // The vtable lies at the table position minus the int stored there, and its
                    // first short gives its size.
                    metadata.vtableStart = metaDataPosition - buffer.getInt(metaDataPosition);
                    metadata.vtableSize = ((ByteBuffer) metadata.buffer).getShort(metadata.vtableStart);
                    return metadata;
                } else {
                    recordIndex++;
                }
            }
        }
        throw new IOException("Cannot read metadata.");
    }

    public static void saveYearSubPrice(final PrimeActivity context, String yearSubPrice) {
        try {
            PrefsRequest.getInstance(context).putString(PrefsRequest.getPrefsName(context), "pref_year_sub_price", yearSubPrice);
        } catch (ClassCastException e) {
            PrefsRequest prefs = PrefsRequest.getInstance(context);
            prefs.remove2(PrefsRequest.getPrefsName(context), "pref_year_sub_price");
            prefs.putString(PrefsRequest.getPrefsName(context), "pref_year_sub_price", yearSubPrice);
        }
    }

    /**
     * Prime users always get false. Otherwise it returns true, and stores the current time under
     * key, once more than 43200000 ms (12 hours) have passed. A missing key reads as -1, so the
     * first call returns true.
     */
    public static boolean isIntervalElapsed(final AppCompatActivity context, String key) {
        if (OsUtil.isPrimeUser(context)) {
            return false;
        }
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        long lastTime = pref.getLong(key, -1);
        long current = System.currentTimeMillis();
        if (current - lastTime <= 43200000) {
            return false;
        }
        pref.edit().putLong(key, current).commit();
        return true;
    }

    /**
     * Opens the prime screen and returns true only for a non-null context whose user is not prime.
     */
    public static boolean showPrimeIfAllowed(Activity context) {
        if (!OsUtil.isPrimeUser(context) && context != null) {
            PrimeActivity.startPrimeActivityNew(context);
            return true;
        }
        return false;
    }

    /**
     * Returns true only when the dialog is shown. Checks run in order: prime status,
     * show_prime_rate_flag, the .rate_prime marker, then the counter.
     */
    public static boolean showRateDialogIfNeeded(final Launcher context) {
        if (OsUtil.isPrimeUser(context)) {
            return false;
        }
        try {
            if (!PrefsRequest.getInstance(context).getBoolean("launcher_extra_pre_name", "show_prime_rate_flag", true)) {
                return false;
            }
        } catch (ClassCastException e1) {
            // After rewriting a wrongly typed flag as false, this call still continues to the
            // later checks.
            PrefsRequest prefs = PrefsRequest.getInstance(context);
            prefs.remove2("launcher_extra_pre_name", "show_prime_rate_flag");
            prefs.putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
        }
        try {
            if (new File(FileUtil.getBasePath() + "/.rate_prime/").exists()) {
                try {
                    PrefsRequest.getInstance(context).putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                } catch (ClassCastException e2) {
                    PrefsRequest prefs = PrefsRequest.getInstance(context);
                    prefs.remove2("launcher_extra_pre_name", "show_prime_rate_flag");
                    prefs.putBoolean("launcher_extra_pre_name", "show_prime_rate_flag", false);
                }
                return false;
            }
        } catch (Exception e3) {
        }
        if (rateClickCount == 0) {
            try {
                rateClickCount = PrefsRequest.getInstance(context).getInt(0, "launcher_extra_pre_name", "show_prime_rate_click");
            } catch (ClassCastException e4) {
                PrefsRequest.getInstance(context).commitLater("launcher_extra_pre_name", "show_prime_rate_click");
            }
        }
        // the dialog is shown on every fifth check
        if (rateClickCount % 5 == 0) {
            // isInvite is true only when the counter is 0. Trace: 0 shows the dialog and becomes
            // 1, counts 1 to 4 only increment, and 5 shows it again.
            boolean isInvite = rateClickCount == 0;
            rateClickCount++;
            final RateDialog dialog = new RateDialog(context, R.style.HoloLightAlertDialog);
            dialog.setContentView(R.layout.prime_rate_dialog);
            LinearLayout ll = (LinearLayout) dialog.findViewById(R.id.rate_background);
            final TextView rate = (TextView) dialog.findViewById(R.id.rate);
            TextView latter = (TextView) dialog.findViewById(R.id.latter);
            TextView title = (TextView) dialog.findViewById(R.id.rate_title);
            TextView tv_rate = (TextView) dialog.findViewById(R.id.rate_msg);
            final TextView cancel = (TextView) dialog.findViewById(R.id.latter);
            rate.setOnClickListener(new c_2(dialog, 17));
            cancel.setOnClickListener(new ClickDispatcher(dialog, 12));
            dialog.show();
            dialog.clickListener = new ActionClickListener(context, isInvite);
            new EmptyClickListener(context, isInvite);
            try {
                SharedPreferences pref = context.getSharedPreferences("launcher_extra_pre_name", 0);
                try {
                    // Committing the count keeps the cycle going across restarts.
                    pref.edit().putInt("show_prime_rate_click", rateClickCount).commit();
                } catch (ClassCastException e5) {
                    pref.edit().remove("show_prime_rate_click").putInt("show_prime_rate_click", rateClickCount).commit();
                }
                return true;
            } catch (ClassCastException e6) {
                throw new RuntimeException(e6);
            }
        } else {
            // Checks that show nothing still advance and save the counter, which is what moves the
            // cycle toward the next showing.
            rateClickCount++;
            SharedPreferences pref2 = context.getSharedPreferences("launcher_extra_pre_name", 0);
            try {
                pref2.edit().putInt("show_prime_rate_click", rateClickCount).commit();
            } catch (ClassCastException e7) {
                pref2.edit().remove("show_prime_rate_click").putInt("show_prime_rate_click", rateClickCount).commit();
            }
            return false;
        }
    }
}
