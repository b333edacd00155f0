package app.status;

import app.callbacks.RequestManagerFactory;

/** Result callback of the final colour-shape apply; the screen shows its own toast instead. */
public final class WallpaperStatusChecker implements RequestManagerFactory {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
