package com.torrovex.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torrovex.launcher.flip.FlipWidgetView;

import java.util.ArrayList;

/**
 * The launcher's AppWidgetHost. Besides the system's widget ids it tells its listeners (e.g. a
 * DeferredWidgetRefresh waiting to re-inflate widgets) when the installed widget providers change.
 */
public class LauncherAppWidgetHost extends AppWidgetHost {
    public static final int APPWIDGET_HOST_ID = 1024;

    private final ArrayList<Runnable> mProviderChangeListeners = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public LauncherAppWidgetHost(Context context) {
        super(context, APPWIDGET_HOST_ID);
    }

    public void addProviderChangeListener(Runnable callback) {
        mProviderChangeListeners.add(callback);
    }

    public void removeProviderChangeListener(Runnable callback) {
        mProviderChangeListeners.remove(callback);
    }

    @Override
    protected AppWidgetHostView onCreateView(Context context, int appWidgetId, AppWidgetProviderInfo appWidget) {
        return new FlipWidgetView(context);
    }

    @Override
    protected void onProvidersChanged() {
        if (!mProviderChangeListeners.isEmpty()) {
            mMainHandler.post(() -> runPostedTask(this));
        }
    }

    /** Tells every provider-change listener (on the main thread); a listener may remove itself. */
    public static void runPostedTask(LauncherAppWidgetHost host) {
        for (Runnable callback : new ArrayList<>(host.mProviderChangeListeners)) {
            callback.run();
        }
    }
}
