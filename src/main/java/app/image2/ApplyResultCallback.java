package app.image2;

import app.callbacks.RequestManagerFactory;

/**
 * Result of a customization apply; kind 4: the icon mask's final apply, whose outcome the screen
 * does not show.
 */
public final class ApplyResultCallback implements RequestManagerFactory {
    public final int kind;

    public ApplyResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Throwable throwable) {
    }
}
