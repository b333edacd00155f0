/*
 * Holds an editor, a value and a key so that both the write and its commit happen later, on
 * whichever thread runs the task.
 */
package androidx.appcompat.widget;

import android.content.SharedPreferences;

import app.prefs.PrefsRequest;

/** Puts one value into a preferences editor and commits it (PrefsRequest.putValueAsync). */
public final class PutPrefValueTask implements Runnable {
    final SharedPreferences.Editor edit;
    final Object value;
    final String key;

    public PutPrefValueTask(SharedPreferences.Editor edit, Object value, String key) {
        this.edit = edit;
        this.value = value;
        this.key = key;
    }

    @Override
    public void run() {
        PrefsRequest.putValue(edit, value, key);
        // commit() writes synchronously on the running thread, after putValue has staged the value
        // in the editor.
        edit.commit();
    }
}
