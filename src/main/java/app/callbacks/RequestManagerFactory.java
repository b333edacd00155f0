package app.callbacks;

/** Result of applying or saving a customization: exactly one of the two is called. */
public interface RequestManagerFactory {
    void onSuccess();

    void onError(Throwable throwable);
}
