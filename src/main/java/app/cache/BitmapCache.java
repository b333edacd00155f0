package app.cache;

import android.util.LruCache;

/**
 * Decoded pictures of a store list by key (url, name or package), the maxSize most recently used.
 */
public class BitmapCache extends LruCache<Object, Object> {
    public BitmapCache(int maxSize) {
        super(maxSize);
    }
}
