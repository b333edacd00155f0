package app.iconpicker2;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.customization.model.color.ColorCustomOption;
import com.android.wallpaper.util.IconAdapterBeanV2;
import com.android.wallpaper.util.IconColorOptionBean;
import com.android.wallpaper.util.IconColorOptionBeanLite;
import com.google.gson.Gson;
import com.lib.request.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callbacks.RequestManagerFactory;
import app.callbacks.ShapeSaver;
import app.iconpack.IconPackLoadTask;
import app.iconsettings.StoreHelper;
import app.ui2.CallbackAdapter;
import iconpack.SliceBuilders;
import okhttp3.Response;

/**
 * Icon colour packs of the style picker: loads the pack list (color-iconpack content server) and
 * each pack's JSON, builds the options (IconPackLoadTask), and applies the chosen pack: its JSON
 * goes to the launcher's customization settings ("icon_color_pack_name", "_preview" while
 * previewing) and it becomes the pack in use (defaultColorOption).
 */
public final class IconPackManager implements ShapeSaver {
    public static final String BASE_URL = "https://resources.example/color-iconpack/";
    private static IconPackManager instance;

    public final Context context;
    public final StoreHelper store;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public boolean preview = true;
    public boolean useCustomColor;
    public IconColorOptionBean customColorOption;
    public IconColorOptionBean defaultColorOption;
    /** The pack chosen in the picker and the one applied (RunnableTask's default kind makes the chosen one applied). */
    public IconColorOptionBean selected;
    public IconColorOptionBean applied;

    private IconPackManager(Context context) {
        this.context = context;
        this.store = new StoreHelper(context, 0);
    }

    public static synchronized IconPackManager getInstance(Context context) {
        if (instance == null) {
            instance = new IconPackManager(context.getApplicationContext());
        }
        return instance;
    }

    /** A pack option read from JSON gets its empty parts filled in. */
    public static void prepareOption(IconColorOptionBean bean, ColorCustomOption option) {
        if (option.colorMap == null) {
            option.colorMap = new HashMap();
        }
        if (option.title == null) {
            option.title = bean.getId();
        }
    }

    /** Colours written without alpha (0xRRGGBB) are made opaque. */
    public static void normalizeColors(ArrayList<ColorCustomOption.ColorLayer> layers) {
        if (layers == null) {
            return;
        }
        for (ColorCustomOption.ColorLayer layer : layers) {
            for (int i = 0; i < layer.colors.size(); i++) {
                int color = layer.colors.get(i);
                if ((color >>> 24) == 0) {
                    layer.colors.set(i, color | 0xFF000000);
                }
            }
        }
    }

    /** Reads one pack's JSON (BASE_URL/&lt;id&gt;.json); null when it can't be had. Blocking. */
    public IconColorOptionBean loadOptionBean(Context context, IconColorOptionBeanLite lite, int version) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(BASE_URL + lite.getId() + ".json?version=" + version).build();
        try (Response response = Request.Companion.buildClient(context).newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), IconColorOptionBean.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Loads the pack list (cached, then fresh); the options reach callback.onListLoaded. */
    public void readDefaultData(Context context, CallbackAdapter callback) {
        Request.Companion.reqDataDisRectResponse(context, "list", new SliceBuilders() {
            @Override
            public void onLoaded(String json) {
                IconAdapterBeanV2 bean = new Gson().fromJson(json, IconAdapterBeanV2.class);
                executor.execute(new IconPackLoadTask(IconPackManager.this, bean, context, callback, 4));
            }

            @Override
            public void onFailed() {
                notifyError(callback);
            }
        });
    }

    /** The main-thread handler that results are posted on. */
    public Handler getHandler() {
        return mainHandler;
    }

    /** The JSON of the pack in use as the customization settings hold it; null when none is stored. */
    public String readDefaultData() {
        try (android.database.Cursor cursor = store.context.getContentResolver().query(store.uriHelper.getUri("icon_color_pack_name"), null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow("name"));
        }
    }

    /** The stored pack becomes the pack in use; the loader gets it as the only option (on the main thread). */
    public void applyData(String json, app.loader.LoadCallback callback) {
        IconColorOptionBean bean = new Gson().fromJson(json, IconColorOptionBean.class);
        defaultColorOption = bean;
        ArrayList options = new ArrayList();
        options.add(new IconColorOption(bean, bean.getId()));
        mainHandler.post(() -> callback.onLoaded(options));
    }

    public void notifyError(CallbackAdapter callback) {
        mainHandler.post(() -> callback.onError(null));
    }

    /** Previews one option: it becomes the pack in use; the callback hears whether it was stored. */
    public void applyOption(IconColorOption option, RequestManagerFactory callback) {
        ArrayList options = new ArrayList();
        options.add(option);
        saveShapes(options, callback);
    }

    /** Applies the options for good (the first one is the pack). */
    public void apply(List options, RequestManagerFactory callback) {
        preview = false;
        saveShapes(new ArrayList(options), callback);
    }

    @Override
    public void saveShapes(ArrayList options, RequestManagerFactory callback) {
        IconColorOptionBean bean = options.isEmpty() || options.get(0) instanceof NoneIconOption ? null : ((IconColorOption) options.get(0)).colorOptionBean;
        ContentValues values = new ContentValues();
        values.put("name", bean == null ? "" : new Gson().toJson(bean));
        int updated = store.context.getContentResolver().update(store.uriHelper.getUri(preview ? "icon_color_pack_name_preview" : "icon_color_pack_name"), values, null, null);
        useCustomColor = false;
        defaultColorOption = bean;
        if (updated == 1) {
            callback.onSuccess();
        } else {
            callback.onError(new IllegalStateException("setting not stored"));
        }
    }
}
