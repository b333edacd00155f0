package com.welrovan.auto.wallpaper.sources;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welrovan.auto.wallpaper.api.MuzeiContract;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.room.Source;
import com.welrovan.auto.wallpaper.room.SourceDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Picks the wallpaper source and sends it commands (1001 = next artwork). The source a screen has
 * just chosen is held in selectedSource until the database has it.
 */
public final class SourceManager {
    public static Source selectedSource;

    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    public interface Callback {
        void onSourceSelected();
    }

    private SourceManager() {
    }

    /** Starts the selected source (or the database's current one) with the command id. */
    public static void sendAction(Context context, int id) {
        Context app = context.getApplicationContext();
        Source source = selectedSource;
        if (source != null && source.componentName != null) {
            start(app, source.componentName, id);
            return;
        }
        executor.execute(() -> {
            Source current = MuzeiDatabase.getInstance(app).sourceDao().getCurrentSourceBlocking();
            if (current != null) {
                start(app, current.componentName, id);
            }
        });
    }

    private static void start(Context context, ComponentName component, int id) {
        context.startService(new Intent(MuzeiContract.ACTION_HANDLE_COMMAND).setComponent(component)
                .putExtra(MuzeiContract.EXTRA_COMMAND_ID, id));
    }

    /** Saves the choice; callback (may be null) runs on the main thread once it is saved. */
    public static void selectSource(Context context, ComponentName component, Callback callback) {
        Context app = context.getApplicationContext();
        executor.execute(() -> {
            SourceDao dao = MuzeiDatabase.getInstance(app).sourceDao();
            dao.selectSource(component);
            selectedSource = dao.getCurrentSourceBlocking();
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(callback::onSourceSelected);
            }
        });
    }
}
