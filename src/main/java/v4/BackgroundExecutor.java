package v4;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The background thread of bitmap work (cropping and the like). */
public final class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    private BackgroundExecutor() {
    }
}
