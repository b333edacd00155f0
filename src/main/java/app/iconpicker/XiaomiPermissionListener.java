package app.iconpicker;

import app.callbacks.RequestManagerFactory;

/** Result callback for a final (non-preview) save whose outcome the screen does not show. */
public final class XiaomiPermissionListener implements RequestManagerFactory {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
