package androidx.recyclerview.widget;

import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.da.config.activity.AppRecommendActivity;
import com.example.application.usetime.View.AnnularView;
import com.android.billingclient.api.a0_2;
import com.android.billingclient.api.b_2;
import com.android.billingclient.api.c0_2;

import java.util.List;
import java.util.Map;

import app.dispatch.RunnableTask;
import constraints.ConstraintTracker;
import listeners.ConstraintListener;
import recommend.MediaCache;

/**
 * A task chosen by kind (a project class under a library package name).
 * 1: a constraint tracker (first) tells each listener of the snapshot (second) its new state.
 * 4: an acknowledgement that timed out; the listener gets the timeout result and the client logs it.
 * 8: the recommend screen (first) looks up the media file of its app (second: the app context);
 * its callback then shows it.
 * 10: the usage ring of a RunnableTask (first) takes the app labels (second) on the main thread,
 * redraws, and applies a pending update.
 */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public m_2(Object first, int kind, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public m_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1: {
                ConstraintTracker tracker = (ConstraintTracker) this.first;
                for (Object listener : (List) this.second) {
                    ((ConstraintListener) listener).onConstraintChanged(tracker.currentState);
                }
                return;
            }
            case 8: {
                AppRecommendActivity activity = (AppRecommendActivity) this.first;
                MediaCache.getMediaFile((Context) this.second, activity.recommendData.packageName);
                return;
            }
            case 10: {
                AnnularView view = (AnnularView) ((RunnableTask) this.first).target;
                view.labels.putAll((Map) this.second);
                view.invalidate();
                if (view.pendingUpdate) {
                    AnnularView.applyUpdate(view);
                }
                return;
            }
            case 4: {
                final b_2 client = (b_2) this.first;
                client.k(a0_2.a(24, 3, c0_2.m));
                ((AcknowledgePurchaseResponseListener) this.second).onAcknowledgePurchaseResponse(c0_2.m);
                return;
            }
            default:
                return;
        }
    }
}
