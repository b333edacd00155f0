package style;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.core.os.HandlerCompat;

import app.callback.ResultCallback;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shared screen metrics for the store screens, background/main-thread runners, quiet stream
 * closing and a few small preference writes (video wallpaper, widget name and type). Also the
 * base of the workspace's rotate-gesture listener.
 */
public class ActivityStyleHelper {
    private static final String TAG = "ActivityStyleHelper";

    /** The app's event bus (usage results), made on first use. */
    public static app.profile.install.SliceBuilders sliceBuilders;

    /** Screen size in pixels, 0 until {@link #initScreenSize} runs. */
    public static int screenWidth;
    public static int screenHeight;
    public static float density;
    /** Largest heap the process may use, in KB. */
    public static long memoryLimit = Runtime.getRuntime().maxMemory() / 1024;

    /** Recommended packages already shown and already clicked in this process. */
    public static final Set<String> shownPackages = Collections.synchronizedSet(new HashSet<String>());
    public static final Set<String> clickedPackages = Collections.synchronizedSet(new HashSet<String>());

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final OkHttpClient HTTP = new OkHttpClient();

    public ActivityStyleHelper() {
    }

    /** Reads the real display size and density into the shared fields. */
    public static void initScreenSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics = context.getResources().getDisplayMetrics();
        }
        if (metrics.widthPixels > 0) screenWidth = metrics.widthPixels;
        if (metrics.heightPixels > 0) screenHeight = metrics.heightPixels;
        density = metrics.density;
    }

    // ---- threads ----

    /** Runs task on a background thread, then callback (if any) on the main thread. */
    public static void execute(final Runnable task, final Runnable callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (Throwable t) {
                    logError(t);
                }
                if (callback != null) {
                    MAIN.post(callback);
                }
            }
        });
    }

    /**
     * Runs task on a background thread, then tells callback there: null when the task ended
     * normally, else the failure's message.
     */
    public static void runInBackground(final Runnable task, final themeapply.BackCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String failure = null;
                try {
                    task.run();
                } catch (Throwable t) {
                    logError(t);
                    failure = String.valueOf(t.getMessage());
                }
                if (callback != null) {
                    callback.back(failure);
                }
            }
        });
    }

    /**
     * GETs url on a background thread with the bundle's strings as query parameters and hands the
     * body to the callback on that thread; null when the request fails.
     */
    public static void request(final String url, final Bundle params, final ResultCallback callback) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
                    if (params != null) {
                        for (String key : params.keySet()) {
                            builder.addQueryParameter(key, String.valueOf(params.get(key)));
                        }
                    }
                    Request request = new Request.Builder().url(builder.build()).build();
                    try (Response response = HTTP.newCall(request).execute()) {
                        if (response.isSuccessful() && response.body() != null) {
                            body = response.body().string();
                        }
                    }
                } catch (IOException | IllegalArgumentException e) {
                    logError(e);
                }
                callback.back(body);
            }
        });
    }

    /** Posts the runnable to the main thread, tagged with token (may be null). */
    public static void runOnMain(Runnable runnable, Object token) {
        HandlerCompat.postDelayed(MAIN, runnable, token, 0L);
    }

    public static void logError(Throwable t) {
        Log.e(TAG, "error", t);
    }

    // ---- streams ----

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }

    // ---- http ----

    /** GET and HEAD carry no request body. */
    public static boolean permitsRequestBody(String method) {
        return !("GET".equals(method) || "HEAD".equals(method));
    }

    // ---- permissions ----

    /**
     * Feedback messages from the feedback service's JSON array of {content, time (ms), type, read};
     * times are shown as FeedbackMessage.TIME_PATTERN. Bad JSON gives what was read so far.
     */
    public static java.util.ArrayList<feedback.FeedbackMessage> parseFeedback(String json) {
        java.util.ArrayList<feedback.FeedbackMessage> list = new java.util.ArrayList<>();
        try {
            org.json.JSONArray array = new org.json.JSONArray(json);
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat(feedback.FeedbackMessage.TIME_PATTERN, java.util.Locale.US);
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject o = array.getJSONObject(i);
                feedback.FeedbackMessage m = new feedback.FeedbackMessage();
                m.content = o.optString("content");
                m.time = format.format(new java.util.Date(o.optLong("time")));
                m.type = o.optInt("type", 1);
                m.read = o.optBoolean("read");
                list.add(m);
            }
        } catch (org.json.JSONException e) {
            logError(e);
        }
        return list;
    }

    public static boolean hasStoragePermission(Context context) {
        String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** True once the storage permission has been asked for; the first call records the ask. */
    public static boolean isPermissionRequested(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("permission_pref", Context.MODE_PRIVATE);
        boolean requested = prefs.getBoolean("storage_permission_requested", false);
        if (!requested) {
            prefs.edit().putBoolean("storage_permission_requested", true).apply();
        }
        return requested;
    }

    // ---- recommendations ----

    public static void markShown(String packageName) {
        if (packageName != null) shownPackages.add(packageName);
    }

    public static void onRecommendClicked(String packageName) {
        if (packageName != null) clickedPackages.add(packageName);
    }

    // ---- preferences ----

    /** The video wallpaper engine reads these ("video_path_name", multi-process). */
    public static void saveVideoPath(Context context, String path) {
        videoPrefs(context).edit().putString("video_path", path).commit();
    }

    public static void saveVideoName(Context context, String name) {
        videoPrefs(context).edit().putString("video_name", name).commit();
    }

    @SuppressWarnings("deprecation")
    private static SharedPreferences videoPrefs(Context context) {
        return context.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS);
    }

    /**
     * The compose widget reads its category back from "pref_widget_category_" + id when it loads
     * its config; the name is kept beside it.
     */
    public static void saveWidgetName(Context context, int widgetId, String name) {
        widgetPrefs(context).edit().putString("pref_widget_name_" + widgetId, name).commit();
    }

    public static void saveWidgetType(Context context, int widgetId, String type) {
        widgetPrefs(context).edit().putString("pref_widget_category_" + widgetId, type).commit();
    }

    private static SharedPreferences widgetPrefs(Context context) {
        return context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE);
    }
}
