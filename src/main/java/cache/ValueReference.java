package cache;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A weak reference to a value in use; it keeps the underlying value (when cacheable) so the value
 * can be cached again once the user is gone.
 */
public final class ValueReference extends WeakReference<CachedValue> {
    public final CacheKey key;
    public final boolean cacheable;
    public StoredValue value;

    public ValueReference(CacheKey key, CachedValue referent, ReferenceQueue<? super CachedValue> queue) {
        super(referent, queue);
        this.key = key;
        this.cacheable = referent.cacheable;
        this.value = referent.cacheable ? referent.resource : null;
    }
}
