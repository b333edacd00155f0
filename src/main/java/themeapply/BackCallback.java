package themeapply;

/** Told, on the worker thread, that a task handed to ActivityStyleHelper.runInBackground has ended. */
public interface BackCallback {
    void back(String str);
}
