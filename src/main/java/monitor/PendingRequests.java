package monitor;

import java.util.ArrayList;
import java.util.List;

/** The requests that wait for a connection; restart() runs each of them again. */
public final class PendingRequests {
    public final List<Runnable> pending = new ArrayList<>();

    public void restart() {
        ArrayList<Runnable> copy;
        synchronized (pending) {
            copy = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable request : copy) {
            request.run();
        }
    }
}
