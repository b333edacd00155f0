/*
 * Glide model loaders for wallpaper images. Each instance acts as both the factory and the loader,
 * and kind chooses which model it reads. buildLoadData picks a cache key and creates a Fetcher.
 * Glide then calls the Fetcher's loadData to get the stream and cleanup to close it.
 */
package q4;

import android.app.WallpaperManager;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Glide loaders of the wallpaper asset models (WallpaperGlideModule), by kind: 0 ResourceModel to a
 * resource stream, 1 ToggleListener (the current wallpaper) to its file's stream, 2 the drawer
 * package's DrawerStyleUtil, of which nothing makes instances: it loads nothing.
 */
public final class ResourceLoaderFactory implements ModelLoaderFactory, ModelLoader {
    /**
     * 0 means ResourceModel and 1 means ToggleListener. Any other value is declined by handles.
     */
    public final int kind;

    public ResourceLoaderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public ModelLoader build(MultiModelLoaderFactory multiFactory) {
        // The factory hands back itself, so the same kind value drives both handles and the fetch.
        return this;
    }

    @Override
    public void teardown() {
    }

    @Override
    public boolean handles(Object model) {
        // Kind 2 declines every model, so Glide never calls buildLoadData or a Fetcher for it.
        return kind != 2;
    }

    @Override
    public LoadData buildLoadData(Object model, int width, int height, Options options) {
        // For kind 0 the model is the key, which relies on ResourceModel's equals and hashCode.
        // Two models with the same Resources object and resId share a cache entry.
        Object key = model;
        if (kind == 1) {
            // the current wallpaper changes under the same model: its id keys the cache
            ToggleListener current = (ToggleListener) model;
            // For example, FLAG_SYSTEM (1) with wallpaper id 7 gives "1/7". A new wallpaper gets a
            // new id, so its stale cached image is not served.
            key = current.which + "/" + WallpaperManager.getInstance(current.context).getWallpaperId(current.which);
        }
        return new LoadData(new ObjectKey(key), new Fetcher(kind, model));
    }

    static final class Fetcher implements DataFetcher<InputStream> {
        final int kind;
        final Object model;
        /**
         * Kept so that cleanup can close whichever stream loadData opened.
         */
        InputStream stream;

        Fetcher(int kind, Object model) {
            this.kind = kind;
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            try {
                if (kind == 0) {
                    ResourceModel resource = (ResourceModel) model;
                    stream = resource.resources.openRawResource(resource.resId);
                } else {
                    ToggleListener current = (ToggleListener) model;
                    ParcelFileDescriptor file = WallpaperManager.getInstance(current.context).getWallpaperFile(current.which);
                    // getWallpaperFile can give null, for example when no file is available. The
                    // exception turns that into a load failure rather than a null stream.
                    if (file == null) {
                        throw new FileNotFoundException("no wallpaper file for " + current.which);
                    }
                    stream = new ParcelFileDescriptor.AutoCloseInputStream(file);
                }
                callback.onDataReady(stream);
            } catch (Exception e) {
                // Any failure, including a wrong model type, goes back to Glide as onLoadFailed.
                callback.onLoadFailed(e);
            }
        }

        @Override
        public void cleanup() {
            try {
                if (stream != null) {
                    // Closing the AutoCloseInputStream also closes the wallpaper's file
                    // descriptor.
                    stream.close();
                }
            } catch (Exception ignored) {
                // already closed
            }
        }

        @Override
        public void cancel() {
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            // LOCAL tells Glide the data comes from the device.
            return DataSource.LOCAL;
        }
    }
}
