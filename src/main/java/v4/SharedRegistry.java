package v4;

import java.util.List;

/** One registry shared by all PrefsRequest screen instances, created under LOCK. */
public final class SharedRegistry {
    public static final Object LOCK = new Object();
    public static SharedRegistry instance;
    public List<Object> items;
}
