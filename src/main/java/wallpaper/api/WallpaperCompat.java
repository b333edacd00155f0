/*
 * Contract for components that attach using a Context, an Executor and a Consumer, and later
 * detach using a Consumer.
 */
package wallpaper.api;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public interface WallpaperCompat {
    void attach(Context context, Executor host, Consumer permissionListener);

    void detach(Consumer permissionListener);
}
