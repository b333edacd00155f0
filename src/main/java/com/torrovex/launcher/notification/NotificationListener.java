/*
 * Keeps per-app notification counts in static maps that the service instance and the launcher's
 * static readers share, with every access guarded by the lock on sCounts. Connecting rebuilds the
 * counts from the active notifications, each post or removal adjusts one app by one, and
 * disconnecting clears everything. Every change gathers the affected app keys and posts them to
 * the main looper, where whichever listener is registered at that moment receives them.
 */
package com.torrovex.launcher.notification;

import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.torrovex.launcher.util.PackageUserKey;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Counts the posted notifications of each app for the icon badges. Once the user grants
 * notification access the system binds it; the launcher listens for changed packages
 * (setNotificationsChangedListener) and reads the counts (getBadgeCount).
 */
public class NotificationListener extends NotificationListenerService {
    private static final HashMap<PackageUserKey, Integer> sCounts = new HashMap<>();
    /**
     * Keys of the notifications already counted, so one notification is counted at most once
     * however often it is posted.
     */
    private static final HashSet<String> sKeys = new HashSet<>();
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read by dispatch's posted task only when that task runs, so a listener removed before then
     * is not called.
     */
    private static NotificationsChangedListener sListener;

    /** The launcher's side: told (on the main thread) which apps' counts changed. */
    public interface NotificationsChangedListener {
        void onNotificationsChanged(Set<PackageUserKey> updatedBadges);
    }

    public static void setNotificationsChangedListener(NotificationsChangedListener listener) {
        sListener = listener;
    }

    public static void removeNotificationsChangedListener() {
        sListener = null;
    }

    /** The number of notifications the app shows now; 0 when none (or no access). */
    public static int getBadgeCount(PackageUserKey key) {
        synchronized (sCounts) {
            Integer count = sCounts.get(key);
            return count == null ? 0 : count;
        }
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        HashSet<PackageUserKey> updated = new HashSet<>();
        synchronized (sCounts) {
            // Apps counted before are reported too, so a badge whose notifications are no longer
            // active is told to fall back to 0.
            updated.addAll(sCounts.keySet());
            sCounts.clear();
            sKeys.clear();
            StatusBarNotification[] active = getActiveNotifications();
            if (active != null) {
                for (StatusBarNotification sbn : active) {
                    if (counts(sbn)) {
                        sKeys.add(sbn.getKey());
                        PackageUserKey key = keyOf(sbn);
                        Integer old = sCounts.get(key);
                        sCounts.put(key, old == null ? 1 : old + 1);
                        updated.add(key);
                    }
                }
            }
        }
        dispatch(updated);
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        HashSet<PackageUserKey> updated;
        synchronized (sCounts) {
            // Copied because the map is cleared right after, while the set is used later on the
            // main thread.
            updated = new HashSet<>(sCounts.keySet());
            sCounts.clear();
            sKeys.clear();
        }
        dispatch(updated);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        change(sbn, 1);
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        change(sbn, -1);
    }

    private void change(StatusBarNotification sbn, int delta) {
        if (sbn == null || !counts(sbn)) {
            return;
        }
        PackageUserKey key = keyOf(sbn);
        synchronized (sCounts) {
            // A post whose key is already counted, or a removal whose key was never counted,
            // changes nothing and dispatches nothing; for example, a second post of the same
            // notification leaves the count at 1.
            if (delta > 0 ? !sKeys.add(sbn.getKey()) : !sKeys.remove(sbn.getKey())) {
                return;
            }
            Integer old = sCounts.get(key);
            // Clamped at 0, and a zero count is removed from the map, so getBadgeCount's null case
            // returns 0 for it.
            int count = Math.max(0, (old == null ? 0 : old) + delta);
            if (count == 0) {
                sCounts.remove(key);
            } else {
                sCounts.put(key, count);
            }
        }
        HashSet<PackageUserKey> updated = new HashSet<>();
        updated.add(key);
        dispatch(updated);
    }

    /** Ongoing notifications (music, downloads ...) and group summaries are not counted. */
    private static boolean counts(StatusBarNotification sbn) {
        return !sbn.isOngoing() && (sbn.getNotification().flags & android.app.Notification.FLAG_GROUP_SUMMARY) == 0;
    }

    private static PackageUserKey keyOf(StatusBarNotification sbn) {
        return new PackageUserKey(sbn.getPackageName(), sbn.getUser());
    }

    private static void dispatch(final Set<PackageUserKey> updated) {
        // An empty set posts nothing, for example on a connect with no notifications and no
        // earlier counts.
        if (updated.isEmpty()) {
            return;
        }
        // The listener is called on the main thread, outside the lock.
        sMainHandler.post(() -> {
            NotificationsChangedListener listener = sListener;
            if (listener != null) {
                listener.onNotificationsChanged(updated);
            }
        });
    }
}
