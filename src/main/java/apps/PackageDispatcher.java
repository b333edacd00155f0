package apps;

import java.util.ArrayList;
import java.util.List;

/** The callbacks told of package changes (TrackerReceiver kind 1). */
public final class PackageDispatcher {
    private final List<Object> callbacks = new ArrayList<>();

    public List<Object> getCallbacks() {
        return callbacks;
    }
}
