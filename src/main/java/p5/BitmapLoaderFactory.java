/*
 * Plugs into Glide as both factory and loader: build hands back the same instance, handles accepts
 * any model, and buildLoadData keys each load by the model's component, so cached thumbnails are
 * kept apart per wallpaper. The fetcher asks the model's info for its thumbnail through the
 * package manager and reports either the drawable or a failure to Glide's callback.
 */
package p5;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import q4.ToolbarInsetsListener;

/** Glide loader of a live wallpaper's thumbnail (kind 3, the one WallpaperGlideModule registers). */
public final class BitmapLoaderFactory implements ModelLoaderFactory<ToolbarInsetsListener, Drawable>,
        ModelLoader<ToolbarInsetsListener, Drawable> {
    public final int kind;

    public BitmapLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader<ToolbarInsetsListener, Drawable> build(MultiModelLoaderFactory multiFactory) {
        // No per-registry state exists, so the instance itself serves as the loader.
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public boolean handles(ToolbarInsetsListener model) {
        return true;
    }

    @Override
    public LoadData<Drawable> buildLoadData(ToolbarInsetsListener model, int width, int height, Options options) {
        return new LoadData<>(new ObjectKey(model.info.getComponent()), new DataFetcher<Drawable>() {
            @Override
            public void loadData(Priority priority, DataCallback<? super Drawable> callback) {
                // This runs on Glide's fetch thread; a null thumbnail becomes onLoadFailed, so the
                // request ends in failure instead of waiting.
                Drawable thumbnail = model.info.loadThumbnail(model.context.getPackageManager());
                if (thumbnail == null) {
                    callback.onLoadFailed(new IllegalStateException("no thumbnail for " + model.info.getComponent()));
                } else {
                    callback.onDataReady(thumbnail);
                }
            }

            // Nothing is opened during the load, so there is nothing to release or abort.
            @Override
            public void cleanup() {
            }

            @Override
            public void cancel() {
            }

            @Override
            public Class<Drawable> getDataClass() {
                return Drawable.class;
            }

            @Override
            public DataSource getDataSource() {
                // LOCAL marks the data as coming from the device, not from a remote source.
                return DataSource.LOCAL;
            }
        });
    }
}
