/*
 * Ends the app's own process at once when run.
 */
package app.dispatch2;

public final class ProcessKiller implements Runnable {
    public ProcessKiller() {}

    @Override
    public final void run() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
