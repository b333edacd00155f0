package app.profile.install;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event bus for usage results. Each posted event is kept as the latest of its class, for
 * a screen that reads it later.
 */
public final class SliceBuilders {
    public final Map<Class<?>, Object> stickyEvents = new HashMap<>();

    public void post(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
    }
}
