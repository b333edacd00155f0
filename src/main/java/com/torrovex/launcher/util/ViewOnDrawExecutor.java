package com.torrovex.launcher.util;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.concurrent.Executor;

/**
 * Holds the binds of the pages after the first one until the workspace has drawn its first frame,
 * so the first page shows at once; then runs them all. The loader fills it, the launcher attaches
 * it to its workspace (finishFirstPageBind).
 */
public class ViewOnDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable,
        View.OnAttachStateChangeListener {
    private final ArrayList<Runnable> mTasks = new ArrayList<>();
    private View mAttachedView;
    private boolean mCompleted;
    private boolean mLoadAnimationCompleted;
    private boolean mFirstDrawCompleted;

    /** Waits for the first draw of the view (the workspace), then runs the held binds. */
    public void attachTo(View view) {
        mAttachedView = view;
        view.addOnAttachStateChangeListener(this);
        if (view.isAttachedToWindow()) {
            attachObserver();
        }
    }

    private void attachObserver() {
        if (!mCompleted) {
            mAttachedView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void execute(Runnable command) {
        mTasks.add(command);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attachObserver();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onDraw() {
        mFirstDrawCompleted = true;
        mAttachedView.post(this);
    }

    /** Called when the launcher's load animation has ended. */
    public void onLoadAnimationCompleted() {
        mLoadAnimationCompleted = true;
        if (mAttachedView != null) {
            mAttachedView.post(this);
        } else {
            // Not waiting for any view's first draw: the held binds run now.
            runAllTasks();
        }
    }

    @Override
    public void run() {
        if (mLoadAnimationCompleted && mFirstDrawCompleted && !mCompleted) {
            runAllTasks();
        }
    }

    /** Runs whatever is held now and detaches. */
    public void runAllTasks() {
        for (Runnable r : new ArrayList<>(mTasks)) {
            r.run();
        }
        mTasks.clear();
        markCompleted();
    }

    public void markCompleted() {
        mCompleted = true;
        if (mAttachedView != null) {
            mAttachedView.getViewTreeObserver().removeOnDrawListener(this);
            mAttachedView.removeOnAttachStateChangeListener(this);
        }
    }
}
