/*
 * Tracks which activities have listeners for window layout info and passes registrations on to an
 * ActivityWindowHost. attach stores one record per activity, callback and executor under a static
 * lock. The first record for an activity registers that activity with the host, and later records
 * get the cached result replayed to them. detach drops every record for a callback and unregisters
 * each activity that has no records left. With no host, or for a context that is not an Activity,
 * callers get an empty layout info.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

import androidx.core.util.Consumer;
import androidx.window.layout.WindowLayoutInfo;

import callback.FabAnimatorHolder;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import wallpaper.api.WallpaperCompat;

public final class ActivityWindowTracker implements WallpaperCompat {
    /**
     * Static, so every tracker shares one lock; attach and detach hold it for the whole
     * scan-and-update, so the existing-activity check and the add or removal happen together.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public static volatile ActivityWindowTracker instance;
    public final ActivityWindowHost host;
    /**
     * Holds one ActivityRecord per attach call; several records may name the same activity with
     * different callbacks.
     */
    public final CopyOnWriteArrayList records;

    public ActivityWindowTracker(ActivityWindowHost host) {
        this.host = host;
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        this.records = copyOnWriteArrayList;
        // With a null host no host callback is installed, so attach only sends the empty-info
        // reply and detach does nothing.
        if (this.host != null) {
            this.host.setCallback(new FabAnimatorHolder(this));
        }
    }

    @Override // wallpaper.api.WallpaperCompat
    public void attach(Context context, Executor key, Consumer callback) {
        Object lock2;
        // A context that is not an Activity skips the lock and leaves lock2 null, so the callback
        // gets an empty layout info at the end.
        Activity activity = context instanceof Activity ? (Activity) context : null;
        if (activity != null) {
            lock.lock();
            try {
                final ActivityWindowHost currentHost = this.host;
                if (currentHost == null) {
                    // This reply runs on the calling thread, not through the executor, and no
                    // record is kept; the return still releases the lock in finally.
                    callback.accept(new WindowLayoutInfo(CollectionsKt.emptyList()));
                    return;
                }
                CopyOnWriteArrayList copyOnWriteArrayList = this.records;
                Iterable iterable = copyOnWriteArrayList;
                boolean containsAll = iterable instanceof Collection;
                // containsAll is reused as a found flag: it is true when an existing record
                // already names this activity. The scan runs before the new record is added, so
                // the new record can never match itself.
                if (!containsAll || !copyOnWriteArrayList.isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((ActivityRecord) it.next()).activity.equals(activity)) {
                                containsAll = true;
                                break;
                            }
                        } else {
                            containsAll = false;
                            break;
                        }
                    }
                } else {
                    containsAll = false;
                }
                ActivityRecord activityRecord = new ActivityRecord(activity, key, callback);
                // The record is added in both branches, so a later detach with this callback can
                // find it.
                copyOnWriteArrayList.add(activityRecord);
                // The activity is already registered: copy the first matching record's last result
                // into the new record and deliver it through the new executor. If no result has
                // arrived yet, nothing is sent now.
                if (containsAll) {
                    Iterable iterable2 = copyOnWriteArrayList;
                    Iterator it2 = iterable2.iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            Object next = it2.next();
                            if (activity.equals(((ActivityRecord) next).activity)) {
                                lock2 = next;
                                break;
                            }
                        } else {
                            lock2 = null;
                            break;
                        }
                    }
                    ActivityRecord wallpaperColorTracker = (ActivityRecord) lock2;
                    WindowLayoutInfo result = wallpaperColorTracker != null ? wallpaperColorTracker.result : null;
                    if (result != null) {
                        activityRecord.result = result;
                        activityRecord.accept(result);
                    }
                } else {
                    // This is the first record for this activity, so register it with the host
                    // once, using the window token if the window already has one.
                    Window window = activity.getWindow();
                    WindowManager.LayoutParams attributes = window != null ? window.getAttributes() : null;
                    IBinder iBinder = (attributes != null ? attributes.token : null);
                    if (iBinder instanceof IBinder) {
                        currentHost.register(iBinder, activity);
                    } else {
                        // There is no token yet, so registration waits for a listener on the decor
                        // view.
                        final View decorView = activity.getWindow().getDecorView();
                        decorView.addOnAttachStateChangeListener(new DecorAttachListener(currentHost, activity));
                    }
                }
                // Marks the activity as handled so no empty state is sent below.
                lock2 = Unit.INSTANCE;
            } finally {
                lock.unlock();
            }
        } else {
            lock2 = null;
        }
        if (lock2 == null) {
            callback.accept(new WindowLayoutInfo(CollectionsKt.emptyList()));
        }
    }

    @Override // wallpaper.api.WallpaperCompat
    public void detach(Consumer callback) {
        lock.lock();
        try {
            ActivityWindowHost currentHost = this.host;
            if (currentHost == null) {
                return;
            }
            ArrayList<ActivityRecord> arrayList = new ArrayList<>();
            CopyOnWriteArrayList copyOnWriteArrayList = this.records;
            Iterable<ActivityRecord> arrayList2 = copyOnWriteArrayList;
            for (ActivityRecord recordState : arrayList2) {
                if (recordState.callback == callback) {
                    arrayList.add(recordState);
                }
            }
            // Removing first means the scan below sees only the records that remain.
            copyOnWriteArrayList.removeAll(arrayList);
            for (ActivityRecord activityRecord : arrayList) {
                Activity activity = activityRecord.activity;
                CopyOnWriteArrayList copyOnWriteArrayList2 = this.records;
                Iterable iterable = copyOnWriteArrayList2;
                boolean containsAll = iterable instanceof Collection;
                if (!containsAll || !copyOnWriteArrayList2.isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            if (((ActivityRecord) it.next()).activity.equals(activity)) {
                                containsAll = true;
                                break;
                            }
                        } else {
                            containsAll = false;
                            break;
                        }
                    }
                } else {
                    containsAll = false;
                }
                if (!containsAll) {
                    currentHost.unregister(activity);
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
