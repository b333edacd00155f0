/*
 * Answers system memory signals by shrinking the image loader's memory cache, and holds the
 * service only through a weak reference. Once the service has been collected, the next callback
 * releases that reference.
 */
package app.memory;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import cache.MemoryCache;
import loader.ImageLoader;
import loader.ImageLoaderService;

import java.lang.ref.WeakReference;

public final class MemoryTrimCallback implements ComponentCallbacks2 {
    public final WeakReference owner;
    /**
     * Set once by release, after which further release calls return early.
     */
    public boolean cleared;

    public MemoryTrimCallback(ImageLoaderService service) {
        WeakReference weakReference = new WeakReference(service);
        this.owner = weakReference;
    }

    public final synchronized void release() {
        if (this.cleared) {
            return;
        }
        this.cleared = true;
        this.owner.clear();
    }

    @Override // android.content.ComponentCallbacks
    public synchronized void onConfigurationChanged(Configuration newConfig) {
        ImageLoaderService target = (ImageLoaderService) this.owner.get();
        if (target == null) {
            this.release();
        }
    }

    @Override
    public synchronized void onLowMemory() {
        // onLowMemory is treated as trim level 80, which is at least 40, so it clears the whole
        // cache.
        this.onTrimMemory(80);
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        ImageLoaderService target = (ImageLoaderService) this.owner.get();
        if (target != null) {
            ImageLoader imageLoader = target.imageLoader;
            // Levels of 40 and above clear the cache, 10 through 39 halve it, and below 10 nothing
            // changes. Halving uses integer division, so a size of 100 trims to 50 and a size of 7
            // trims to 3.
            if (level >= 40) {
                MemoryCache strongMemoryCache = (MemoryCache) imageLoader.memoryCache.getValue();
                if (strongMemoryCache != null) {
                    strongMemoryCache.clear();
                }
            } else if (level >= 10) {
                MemoryCache strongMemoryCache = (MemoryCache) imageLoader.memoryCache.getValue();
                if (strongMemoryCache != null) {
                    strongMemoryCache.trimToSize(strongMemoryCache.getSize() / 2);
                }
            }
        } else {
            this.release();
        }
    }
}
