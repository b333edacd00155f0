/*
 * Holds one lazily made value: a get on the main thread calls the provider with the application
 * context and caches the result, while a get from another thread hands the work to the main looper
 * and blocks until it is done.
 */
package com.torrovex.launcher.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/** One app-wide object, made from the application context on the main thread the first time it is asked for. */
public final class MainThreadInitializedObject<T> {
    /** Makes the object. */
    public interface ObjectProvider<T> {
        T get(Context context);
    }

    private final ObjectProvider<T> provider;
    private T value;

    public MainThreadInitializedObject(ObjectProvider<T> provider) {
        this.provider = provider;
    }

    public T get(Context context) {
        if (value == null) {
            Context app = context.getApplicationContext();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                value = provider.get(app);
            } else {
                // The posted task re-enters get on the main thread, which fills value;
                // interruption or a provider failure surfaces as a RuntimeException.
                FutureTask<T> task = new FutureTask<>(() -> get(app));
                new Handler(Looper.getMainLooper()).post(task);
                try {
                    return task.get();
                } catch (InterruptedException | ExecutionException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return value;
    }
}
