package alarm;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for WorkManager's system-alarm command dispatcher under its project name (library
 * internals no public API gives): the pending command intents, the one being handled, the handler
 * of commands, and posting to the main thread.
 */
public class CommandDispatcher {
    public static final String TAG = "SystemAlarmDispatcher";

    /** Handles one command intent with its start id. */
    public interface CommandHandler {
        void handle(int startId, Intent intent, CommandDispatcher dispatcher);
    }

    public final Context context;
    public final List<Intent> pendingIntents = new ArrayList<>();
    public Intent currentIntent;
    public CommandHandler commandHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CommandDispatcher(Context context, CommandHandler commandHandler) {
        this.context = context.getApplicationContext();
        this.commandHandler = commandHandler;
    }

    public void postOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
