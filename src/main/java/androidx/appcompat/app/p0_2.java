package androidx.appcompat.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torrovex.ad.billing.PrimeActivity;
import com.welrovan.theme.store.WallpaperLocalView;

import app.dispatch.RunnableTask;
import constraints.BroadcastReceiverConstraintTracker;
import util.FileUtils;

/**
 * One receiver serving several broadcasts (a project class under a library package name); kind
 * picks the branch and target must be of the type that branch casts it to.
 * 2: a theme was installed or updated, so the local wallpaper tab reloads its list.
 * 5: the receiver of a broadcast constraint tracker, which hands it each intent.
 * 8: a purchase failed, so the prime screen closes its loading dialog.
 */
public final class p0_2 extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public p0_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 2: {
                WallpaperLocalView view = (WallpaperLocalView) this.target;
                view.wallpapers = FileUtils.getWallpaperList();
                if (view.adapter != null) {
                    view.adapter.notifyDataSetChanged();
                }
                return;
            }
            case 5:
                if (intent != null) {
                    ((BroadcastReceiverConstraintTracker) this.target).onReceive(intent);
                }
                return;
            case 8: {
                PrimeActivity activity = (PrimeActivity) this.target;
                activity.runOnUiThread(new RunnableTask(activity, 26));
                return;
            }
            default:
                return;
        }
    }
}
