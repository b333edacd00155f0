package core;

import java.util.ArrayList;

/** The listeners waiting for FileUtils' data. */
public final class ListenerManager {
    public final ArrayList<ClockBinder> listeners = new ArrayList<>();
}
