package app.lifecycle.result;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the internals of androidx's activity-result registry under its shrunk name (no public
 * API gives them): e holds the callback of each key while its owner is started, f_3 the results
 * already parsed, g the raw results still waiting; f(key) unregisters the key.
 */
public class i {
    public final Map<String, CallbackEntry> e = new HashMap<>();
    public final Map<String, Object> f_3 = new HashMap<>();
    public final Bundle g = new Bundle();

    public void f(String key) {
        e.remove(key);
        f_3.remove(key);
        g.remove(key);
    }
}
