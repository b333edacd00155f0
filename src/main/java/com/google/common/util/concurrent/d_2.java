package com.google.common.util.concurrent;

import android.content.Context;

import com.google.common.base.Supplier;
import com.torrovex.launcher.util.MainThreadInitializedObject;

import java.util.concurrent.Callable;

public final class d_2 implements Callable {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * Arguments are cast only when call() runs, so a kind that does not match its arguments fails
     * there with ClassCastException.
     */
    public d_2(int kind, Object first, Object second) {
        a = kind;
        b = first;
        c = second;
    }

    @Override
    public final Object call() throws Exception {
        // kind 0 wraps a Supplier and a Callable; any other kind reads a MainThreadInitializedObject for a Context
        switch (a) {
            case 0:
                // The callable runs under the supplied thread name; the old name comes back after.
                Thread thread = Thread.currentThread();
                String oldName = thread.getName();
                thread.setName((String) ((Supplier) b).get());
                try {
                    return ((Callable) c).call();
                } finally {
                    thread.setName(oldName);
                }
            // Every nonzero kind, including negatives, takes this branch.
            default:
                return ((MainThreadInitializedObject) b).get((Context) c);
        }
    }
}
