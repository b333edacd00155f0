package app.callback;

/** Receives the body of a content request (ActivityStyleHelper.request), or null when it failed. */
public interface ResultCallback {
    void back(String result);
}
