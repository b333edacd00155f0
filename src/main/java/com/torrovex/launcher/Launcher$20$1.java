package com.torrovex.launcher;

import android.view.View;
import android.view.ViewTreeObserver;

final class Launcher$20$1 implements Runnable {
    final ViewTreeObserver.OnDrawListener listener;
    final Launcher$20 outer;

    public Launcher$20$1(Launcher$20 outer, ViewTreeObserver.OnDrawListener onDrawListener) {
        this.outer = outer;
        this.listener = onDrawListener;
    }

    /**
     * Removal is posted rather than done inside onDraw, because ViewTreeObserver throws when a
     * draw listener is removed during dispatch.
     */
    @Override
    public final void run() {
        Launcher$20 owner = this.outer;
        View mWorkspace = owner.launcher.mWorkspace;
        if (mWorkspace != null && mWorkspace.getViewTreeObserver() != null) {
            owner.launcher.mWorkspace
                    .getViewTreeObserver()
                    .removeOnDrawListener(this.listener);
        }
    }
}
