/*
 * Feeds StatusBarNotification objects straight into NotificationListener and reads the per-app
 * badge counts from its static getBadgeCount, keyed by package and user. Ongoing notifications and
 * group summaries are not counted. Posting the same id twice counts once, and removing an id that
 * is already gone leaves the count at zero. A static changed-listener receives the affected keys;
 * the test sets it and removes it again so it does not outlive the test.
 */
package com.torrovex.launcher.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.torrovex.launcher.util.PackageUserKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class NotificationListenerTest {

    /**
     * Wraps an empty Notification with the given flags for the current user; the framework builds
     * a notification's key from user, package, id, tag and uid, so repeating a package and id
     * repeats the same notification.
     */
    private static StatusBarNotification sbn(String pkg, int id, int flags) {
        Notification n = new Notification();
        n.flags = flags;
        return new StatusBarNotification(pkg, pkg, id, null, 0, 0, n, Process.myUserHandle(), null, 0L);
    }

    @Test
    public void countsPostedNotificationsPerAppForTheBadges() {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        Set<PackageUserKey> changed = new HashSet<>();
        // Every key reported as changed is collected into this set.
        NotificationListener.setNotificationsChangedListener(changed::addAll);
        PackageUserKey mail = new PackageUserKey("com.example.mail", Process.myUserHandle());
        PackageUserKey music = new PackageUserKey("com.example.music", Process.myUserHandle());

        listener.onNotificationPosted(sbn("com.example.mail", 1, 0));
        listener.onNotificationPosted(sbn("com.example.mail", 2, 0));
        // Ongoing notifications and group summaries are no unread items.
        listener.onNotificationPosted(sbn("com.example.music", 3, Notification.FLAG_ONGOING_EVENT));
        listener.onNotificationPosted(sbn("com.example.mail", 4, Notification.FLAG_GROUP_SUMMARY));
        // Idling the main looper delivers any change callback posted there before the counts and
        // the set are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, NotificationListener.getBadgeCount(mail));
        assertEquals(0, NotificationListener.getBadgeCount(music));
        // Only mail's count changed, since music's ongoing notification was skipped, so exactly
        // one key was reported.
        assertEquals(1, changed.size());

        listener.onNotificationRemoved(sbn("com.example.mail", 1, 0));
        listener.onNotificationRemoved(sbn("com.example.mail", 2, 0));
        // Removing id 2 a second time finds nothing to remove, and the count stays at 0.
        listener.onNotificationRemoved(sbn("com.example.mail", 2, 0));
        assertEquals(0, NotificationListener.getBadgeCount(mail));
        // The changed-listener is static, so it is removed here and later tests do not write into
        // this set.
        NotificationListener.removeNotificationsChangedListener();
    }

    @Test
    public void anUpdatedNotificationCountsOnce() {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        PackageUserKey mail = new PackageUserKey("com.example.mail", Process.myUserHandle());
        listener.onNotificationPosted(sbn("com.example.mail", 5, 0));
        // Posting the same id again is an update of the first notification, not a second unread
        // item.
        listener.onNotificationPosted(sbn("com.example.mail", 5, 0));
        assertEquals(1, NotificationListener.getBadgeCount(mail));
        listener.onNotificationRemoved(sbn("com.example.mail", 5, 0));
        assertEquals(0, NotificationListener.getBadgeCount(mail));
    }
}
